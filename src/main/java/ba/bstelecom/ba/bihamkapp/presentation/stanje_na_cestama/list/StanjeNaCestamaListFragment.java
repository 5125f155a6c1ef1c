/*
 * Shows categorised entries in an expandable RecyclerView and acts as the View side of
 * StanjeNaCestamaListContract. It gets its presenter from a subcomponent taken from the host
 * activity's component. It sets up the list in setViews and keeps at most one group open by
 * collapsing the previously expanded group when another expands. The loading, empty and error
 * states share one progress bar and one text view.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.StanjeNaCestamaListComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingFragment;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjaByCategoryListModel;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

public class StanjeNaCestamaListFragment extends BaseInjectingFragment<StanjeNaCestamaListContract.Presenter> implements StanjeNaCestamaListContract.View
{
    @Inject
    StanjeNaCestamaListContract.Presenter presenter;
    @BindView(R.id.rv_stanjaByCategory)
    RecyclerView rv_stanjaByCategory;
    @BindView(R.id.tv_stanjaByCategoryNoData)
    TextView tv_noData;
    @BindView(R.id.pb_stanjaByCategoryLoading)
    ProgressBar pb_loading;

    /**
     * -1 means no group has been expanded yet. Otherwise it holds the index from the last expand
     * event.
     */
    private int previouslyExpandedStanje = -1;
    private StanjeNaCestamaExpListAdapter expListAdapter;

    public static StanjeNaCestamaListFragment newInstance()
    {
        return new StanjeNaCestamaListFragment();
    }

    /**
     * Assumes the host is a BaseInjectingActivity whose component implements
     * StanjeNaCestamaListComponentBuilder. Either cast throws ClassCastException otherwise.
     */
    @Override
    public void inject()
    {
        ((StanjeNaCestamaListComponent.StanjeNaCestamaListComponentBuilder) ((BaseInjectingActivity) getActivity())
                .getComponent())
                .stanjeNaCestamaListComponent()
                .inject(this);
    }

    @Override
    public StanjeNaCestamaListContract.Presenter getPresenter()
    {
        return presenter;
    }

    @Override
    public void setViews()
    {
        rv_stanjaByCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, changed rows are rebound in place without the cross-fade
        // animation.
        itemAnimator.setSupportsChangeAnimations(false);
        rv_stanjaByCategory.setItemAnimator(itemAnimator);
        rv_stanjaByCategory.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        expListAdapter = new StanjeNaCestamaExpListAdapter(getContext());
        // only one group stays expanded at a time
        expListAdapter.setOnGroupExpandedListener(expandedGroup ->
        {
            // Example: with 2 stored, expanding group 4 collapses group 2 and stores 4. Expanding
            // the stored group again collapses nothing.
            if (previouslyExpandedStanje != -1)
            {
                if (previouslyExpandedStanje != expandedGroup)
                    expListAdapter.collapseGroup(previouslyExpandedStanje);
            }
            previouslyExpandedStanje = expandedGroup;
        });
        rv_stanjaByCategory.setAdapter(expListAdapter);

        // Both the progress bar and the message start hidden.
        setInitialState();
    }

    private void setInitialState()
    {
        showNoDataMessage(false);
        showLoading(false);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.stanje_na_cestama_list_fragment;
    }

    @Override
    public void showLoading(boolean show)
    {
        pb_loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataMessage(boolean show)
    {
        // The text view is shared with showErrorMessage, so the default message is restored on
        // every call, even when hiding it.
        tv_noData.setText(getString(R.string.noDataMessage));
        tv_noData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String message)
    {
        // This reuses the no-data text view and leaves it visible until showNoDataMessage(false)
        // hides it.
        tv_noData.setText(message);
        tv_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateData(List<StanjaByCategoryListModel> expandableGroups)
    {
        // Hands the whole list to the adapter, whose bind methods cast each group back to
        // StanjaByCategoryListModel.
        expListAdapter.refreshData(expandableGroups);
    }
}
