package ba.bstelecom.ba.bihamkapp.presentation.postavke;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.UserPostavkeInteractor;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Loads the stored user for the settings screen and sends profile changes to the CRM.
 */
public class PostavkePresenter implements PostavkeContract.Presenter {

    private PostavkeContract.View view;
    private UserPostavkeInteractor interactor;
    private CompositeDisposable compositeDisposable;

    @Inject
    public PostavkePresenter(UserPostavkeInteractor interactor, CompositeDisposable compositeDisposable) {
        this.interactor = interactor;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attach(PostavkeContract.View view) {
        this.view = view;
        view.showLoading(true);
        compositeDisposable.add(interactor.getUser()
                .subscribe(user -> {
                    view.showLoading(false);
                    view.showUser(user);
                }, e -> {
                    view.showLoading(false);
                    view.showErrorLoadingUser();
                }));
    }

    @Override
    public void changeUserDetails(String firstName, String lastName, String phone, String email) {
        view.showLoading(true);
        // The repository stores the new details only when the CRM answers true; false arrives here
        // as an error.
        compositeDisposable.add(interactor.changeUserDetails(firstName, lastName, phone, email)
                .subscribe(() -> {
                    view.showLoading(false);
                    view.showUserDetailsChanged();
                }, e -> {
                    Logger.e(e, "Error while changing user details!");
                    view.showLoading(false);
                    if (e instanceof IOException) {
                        view.showNetworkError();
                    } else {
                        view.showErrorChangingUserDetails();
                    }
                }));
    }

    @Override
    public void detach() {
        view = null;
        compositeDisposable.clear();
    }
}
