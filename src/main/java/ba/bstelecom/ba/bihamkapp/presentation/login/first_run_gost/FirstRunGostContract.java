/*
 * Contract for guest first-run login: the presenter logs in with name, email and phone, and the
 * view shows progress, success, a login error or a network error.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;

public interface FirstRunGostContract {
  interface View extends BaseContract.View {
    void loginSuccessful();
    void showLoginInProgress(boolean isInProgress);
    void showLoginError();
    void showNetworkError();
  }

  interface Presenter extends BaseContract.Presenter<View> {
    void login(String firstname, String lastname, String email, String phone);
  }
}
