/*
 * Dagger factory that builds FirstRunGostPresenter from three providers: one for its interactor,
 * one for its disposable container and one for its keystore. get asks each provider afresh and
 * constructs a new presenter on every call, while newInstance builds one directly from given
 * values.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunGostInteractor;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FirstRunGostPresenter_Factory implements Factory<FirstRunGostPresenter> {
  private final Provider<FirstRunGostInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Keystore> keystoreProvider;

  public FirstRunGostPresenter_Factory(Provider<FirstRunGostInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Keystore> keystoreProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.keystoreProvider = keystoreProvider;
  }

  @Override
  public FirstRunGostPresenter get() {
    // Arguments are pulled in constructor order, so a change to the presenter's constructor must
    // be mirrored here and in newInstance.
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get(), keystoreProvider.get());
  }

  /**
   * Static creation method; it only stores the providers, and none is called until get.
   */
  public static FirstRunGostPresenter_Factory create(
      Provider<FirstRunGostInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Keystore> keystoreProvider) {
    return new FirstRunGostPresenter_Factory(interactorProvider, compositeDisposableProvider, keystoreProvider);
  }

  public static FirstRunGostPresenter newInstance(FirstRunGostInteractor interactor,
      CompositeDisposable compositeDisposable, Keystore keystore) {
    return new FirstRunGostPresenter(interactor, compositeDisposable, keystore);
  }
}
