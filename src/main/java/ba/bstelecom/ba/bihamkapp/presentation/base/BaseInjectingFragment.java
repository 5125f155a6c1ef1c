/*
 * Fragment base that calls the subclass inject hook in onAttach, before super, so fields are set
 * ahead of onCreate.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import android.content.Context;

public abstract class BaseInjectingFragment<P extends BaseContract.Presenter> extends BaseFragment<P> {

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
    }

    public abstract void inject();
}
