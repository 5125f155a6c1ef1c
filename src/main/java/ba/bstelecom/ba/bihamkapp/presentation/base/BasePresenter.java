package ba.bstelecom.ba.bihamkapp.presentation.base;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Holds the attached view and the subscriptions made for it; detach drops both.
 */
public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    /**
     * Null before attach and after detach, so subclasses must check it before calling the view.
     */
    protected V view;
    protected CompositeDisposable compositeDisposable;

    @Inject
    public BasePresenter(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attach(V view) {
        // Replaces any view already attached without clearing its subscriptions.
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
        // clear and not dispose, so the presenter can be attached again.
        compositeDisposable.clear();
    }
}
