/*
 * Dagger factory that builds UserAuthInteractor from a single UserAuthRepository provider.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthInteractor_Factory implements Factory<UserAuthInteractor> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public UserAuthInteractor_Factory(Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  /**
   * Resolves the provider and constructs a new interactor on each call; nothing is cached here.
   */
  @Override
  public UserAuthInteractor get() {
    return newInstance(userAuthRepositoryProvider.get());
  }

  /**
   * Stores the provider only; it is first resolved in get().
   */
  public static UserAuthInteractor_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new UserAuthInteractor_Factory(userAuthRepositoryProvider);
  }

  /**
   * Constructs directly from a resolved repository, skipping the provider.
   */
  public static UserAuthInteractor newInstance(UserAuthRepository userAuthRepository) {
    return new UserAuthInteractor(userAuthRepository);
  }
}
