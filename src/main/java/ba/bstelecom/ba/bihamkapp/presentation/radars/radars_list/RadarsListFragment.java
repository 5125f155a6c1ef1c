package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.RadarsListComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingFragment;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model.RadarsByCantonListModel;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

/**
 * List page of the radars pager: one expandable group per canton, only one open at a time.
 * Injection goes through the host's RadarsComponent.
 */
public class RadarsListFragment extends BaseInjectingFragment<RadarsListContract.Presenter> implements RadarsListContract.View {

    @Inject
    RadarsListContract.Presenter presenter;
    @BindView(R.id.rv_radarsByCanton)
    RecyclerView rv_radarsByCanton;
    @BindView(R.id.tv_radarsByCantonNoData)
    TextView tv_noData;
    @BindView(R.id.pb_radarsByCantonLoading)
    ProgressBar pb_loading;

    private int previouslyExpandedCanton = -1;
    private RadarsByCantonExpListAdapter expListAdapter;

    public static RadarsListFragment newInstance() {
        return new RadarsListFragment();
    }

    @Override
    public void inject() {
        ((RadarsListComponent.RadarsListComponentBuilder) ((BaseInjectingActivity) getActivity())
                .getComponent())
                .radarsListComponent()
                .inject(this);
    }

    @Override
    public RadarsListContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setViews() {
        rv_radarsByCanton.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rv_radarsByCanton.setItemAnimator(itemAnimator);
        rv_radarsByCanton.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        expListAdapter = new RadarsByCantonExpListAdapter();
        expListAdapter.setOnGroupExpandedListener(expandedGroup -> {
            if (previouslyExpandedCanton != -1 && previouslyExpandedCanton != expandedGroup) {
                expListAdapter.collapseGroup(previouslyExpandedCanton);
            }
            previouslyExpandedCanton = expandedGroup;
        });
        rv_radarsByCanton.setAdapter(expListAdapter);

        showNoDataMessage(false);
        showLoading(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.radars_list_fragment;
    }

    @Override
    public void showLoading(boolean show) {
        pb_loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataMessage(boolean show) {
        tv_noData.setText(getString(R.string.noDataMessage));
        tv_noData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateData(List<RadarsByCantonListModel> radarsByCanton) {
        expListAdapter.refreshData(radarsByCanton);
    }

    @Override
    public void showErrorLoadingData(String message) {
        tv_noData.setText(message);
        tv_noData.setVisibility(View.VISIBLE);
    }
}
