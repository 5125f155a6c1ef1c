/*
 * Builds FirstRunClanPresenter instances from four providers. get takes a fresh value from each
 * provider, in the constructor's order, and passes them to newInstance, which only calls the
 * constructor. create only wraps the providers. Nothing is cached here, so every get returns a new
 * presenter.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.FirstRunClanInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.StringProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FirstRunClanPresenter_Factory implements Factory<FirstRunClanPresenter> {
  private final Provider<FirstRunClanInteractor> interactorProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Keystore> keystoreProvider;

  /**
   * Despite its name, this field holds the provider of a StringProvider, not the StringProvider
   * itself.
   */
  private final Provider<StringProvider> stringProvider;

  public FirstRunClanPresenter_Factory(Provider<FirstRunClanInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Keystore> keystoreProvider, Provider<StringProvider> stringProvider) {
    this.interactorProvider = interactorProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.keystoreProvider = keystoreProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public FirstRunClanPresenter get() {
    // Each call fetches all four dependencies again, so how much two presenters share depends on
    // how those providers are scoped.
    return newInstance(interactorProvider.get(), compositeDisposableProvider.get(), keystoreProvider.get(), stringProvider.get());
  }

  public static FirstRunClanPresenter_Factory create(
      Provider<FirstRunClanInteractor> interactorProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Keystore> keystoreProvider, Provider<StringProvider> stringProvider) {
    return new FirstRunClanPresenter_Factory(interactorProvider, compositeDisposableProvider, keystoreProvider, stringProvider);
  }

  /**
   * Lets a caller that already holds the four values build a presenter without any providers.
   */
  public static FirstRunClanPresenter newInstance(FirstRunClanInteractor interactor,
      CompositeDisposable compositeDisposable, Keystore keystore, StringProvider stringProvider) {
    return new FirstRunClanPresenter(interactor, compositeDisposable, keystore, stringProvider);
  }
}
