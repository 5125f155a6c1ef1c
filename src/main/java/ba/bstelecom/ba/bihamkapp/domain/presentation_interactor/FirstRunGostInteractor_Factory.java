/*
 * Builds FirstRunGostInteractor for Dagger from providers of the auth and user-details
 * interactors.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserAuthInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstRunGostInteractor_Factory implements Factory<FirstRunGostInteractor> {
  private final Provider<UserAuthInteractor> userAuthInteractorProvider;

  private final Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  /**
   * Providers are only stored here, so neither dependency is resolved until get runs.
   */
  public FirstRunGostInteractor_Factory(
      Provider<UserAuthInteractor> userAuthInteractorProvider,
      Provider<UserDetailsInteractor> userDetailsInteractorProvider) {
    this.userAuthInteractorProvider = userAuthInteractorProvider;
    this.userDetailsInteractorProvider = userDetailsInteractorProvider;
  }

  /**
   * Each call pulls fresh values from both providers and returns a new interactor; whether the
   * dependencies are shared depends on the providers' scoping.
   */
  @Override
  public FirstRunGostInteractor get() {
    return newInstance(userAuthInteractorProvider.get(), userDetailsInteractorProvider.get());
  }

  /**
   * Static shorthand for the constructor with no extra behaviour.
   */
  public static FirstRunGostInteractor_Factory create(
      Provider<UserAuthInteractor> userAuthInteractorProvider,
      Provider<UserDetailsInteractor> userDetailsInteractorProvider) {
    return new FirstRunGostInteractor_Factory(userAuthInteractorProvider, userDetailsInteractorProvider);
  }

  /**
   * Builds the interactor from ready instances, bypassing providers; get goes through it.
   */
  public static FirstRunGostInteractor newInstance(UserAuthInteractor userAuthInteractor,
      UserDetailsInteractor userDetailsInteractor) {
    return new FirstRunGostInteractor(userAuthInteractor, userDetailsInteractor);
  }
}
