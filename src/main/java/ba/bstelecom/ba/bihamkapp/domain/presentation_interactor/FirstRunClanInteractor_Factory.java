/*
 * Builds FirstRunClanInteractor for Dagger from providers of the auth and user-details
 * interactors.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserAuthInteractor;
import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstRunClanInteractor_Factory implements Factory<FirstRunClanInteractor> {
  private final Provider<UserAuthInteractor> userAuthInteractorProvider;

  private final Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  /**
   * Providers are stored, not called, so their dependencies are not resolved until get.
   */
  public FirstRunClanInteractor_Factory(
      Provider<UserAuthInteractor> userAuthInteractorProvider,
      Provider<UserDetailsInteractor> userDetailsInteractorProvider) {
    this.userAuthInteractorProvider = userAuthInteractorProvider;
    this.userDetailsInteractorProvider = userDetailsInteractorProvider;
  }

  /**
   * Calls both providers on every get and returns a new interactor each time; no instance is kept
   * here.
   */
  @Override
  public FirstRunClanInteractor get() {
    return newInstance(userAuthInteractorProvider.get(), userDetailsInteractorProvider.get());
  }

  /**
   * Static shorthand for the constructor; it adds no other behaviour.
   */
  public static FirstRunClanInteractor_Factory create(
      Provider<UserAuthInteractor> userAuthInteractorProvider,
      Provider<UserDetailsInteractor> userDetailsInteractorProvider) {
    return new FirstRunClanInteractor_Factory(userAuthInteractorProvider, userDetailsInteractorProvider);
  }

  /**
   * Direct construction from ready instances, without providers; get delegates here.
   */
  public static FirstRunClanInteractor newInstance(UserAuthInteractor userAuthInteractor,
      UserDetailsInteractor userDetailsInteractor) {
    return new FirstRunClanInteractor(userAuthInteractor, userDetailsInteractor);
  }
}
