/*
 * Defines the FirstRunClan login pair: the presenter takes a member number and a date of birth,
 * and the view gets calls for progress, success, an error message and a network error.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;

import org.threeten.bp.LocalDate;

public interface FirstRunClanContract {

    interface View extends BaseContract.View {

        void showLoginInProgress(boolean show);

        void loginSuccessful();

        /**
         * Takes text the presenter has already resolved, so the view only has to show it.
         */
        void showLoginError(String message);

        void showNetworkError();
    }

    interface Presenter extends BaseContract.Presenter<FirstRunClanContract.View> {
        void login(String memberNo, LocalDate dateOfBirth);
    }
}
