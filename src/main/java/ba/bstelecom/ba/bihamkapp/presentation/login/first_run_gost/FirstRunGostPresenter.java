/*
 * Presenter for guest first-run login that runs the interactor's login as an RxJava stream and
 * turns its outcome into view calls. attach must come before login, because login calls the view
 * at once. detach clears the pending subscription and drops the view. On success it records in the
 * keystore that the first run is over.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunGostInteractor;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

public class FirstRunGostPresenter implements FirstRunGostContract.Presenter {
  private FirstRunGostInteractor interactor;
  private CompositeDisposable compositeDisposable;
  private Keystore keystore;
  private FirstRunGostContract.View view;

  @Inject
  public FirstRunGostPresenter(FirstRunGostInteractor interactor,
                               CompositeDisposable compositeDisposable, Keystore keystore) {
    this.interactor = interactor;
    this.compositeDisposable = compositeDisposable;
    this.keystore = keystore;
  }

  @Override
  public void attach(FirstRunGostContract.View view) {
    this.view = view;
  }

  @Override
  public void login(String firstname, String lastname, String email, String phone) {
    view.showLoginInProgress(true);
    compositeDisposable.add(
        interactor.login(firstname, lastname, email, phone)
            .subscribe(
                () -> {
                // IS_FIRST_RUN is set to false inside an edit/saveChanges pair before the view
                // hears of success.
                keystore.edit();
                keystore.put(Keystore.Key.IS_FIRST_RUN, false);
                keystore.saveChanges();
                view.showLoginInProgress(false);
                view.loginSuccessful();
              }, e -> {
                  Logger.e("Error: %s", e);
                  view.showLoginInProgress(false);
                  // SocketException is a subclass of IOException, so every I/O failure maps to
                  // showNetworkError and all other errors map to showLoginError.
                  if( e instanceof SocketException || e instanceof IOException ) {
                    view.showNetworkError();
                  } else {
                    view.showLoginError();
                  }
              }
            )
    );
  }

  @Override
  public void detach() {
    compositeDisposable.clear();
    view = null;
  }
}
