/*
 * Fragment base that inflates the subclass layout, binds its annotated view fields, runs the
 * setViews hook and then returns the view. Once the view exists, it attaches the subclass
 * presenter if there is one, and it detaches that presenter before the superclass tears the view
 * down. A presenter therefore holds this view only between onViewCreated and onDestroyView.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BaseContract.Presenter> extends Fragment implements BaseContract.View {
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        setViews();
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getPresenter() != null) {
            getPresenter().attach(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (getPresenter() != null) {
            getPresenter().detach();
        }
        super.onDestroyView();
    }

    /**
     * Empty hook that runs after binding, so an override can already use the bound fields.
     */
    public void setViews() {

    }

    public abstract int getLayoutId();

    public abstract P getPresenter();

}
