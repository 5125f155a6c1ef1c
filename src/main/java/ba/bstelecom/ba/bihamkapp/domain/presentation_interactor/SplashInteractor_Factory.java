/*
 * Supplies SplashInteractor instances to Dagger. It resolves the UserRepository from its stored
 * provider on every get() and passes it to newInstance, which calls the constructor.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashInteractor_Factory
    implements Factory<SplashInteractor> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SplashInteractor_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashInteractor get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Only wraps the given provider; nothing is resolved until get() is called.
   */
  public static SplashInteractor_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SplashInteractor_Factory(userRepositoryProvider);
  }

  public static SplashInteractor newInstance(UserRepository userRepository) {
    return new SplashInteractor(userRepository);
  }
}
