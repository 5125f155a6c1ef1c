/*
 * Builds UserDetailsInteractor objects for Dagger. The constructor keeps three Providers, and each
 * get() resolves a UserRepository, a UserMapper and a UserEntityMapper from them, in that order,
 * and passes them to newInstance, which calls the interactor's constructor in the same order.
 * create is a static shortcut that wraps a set of Providers in a new factory.
 */
package ba.bstelecom.ba.bihamkapp.domain.data_interactor;

import ba.bstelecom.ba.bihamkapp.data.UserRepository;
import ba.bstelecom.ba.bihamkapp.domain.mapper.UserEntityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.UserMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsInteractor_Factory implements Factory<UserDetailsInteractor> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<UserEntityMapper> userEntityMapperProvider;

  /**
   * The Providers are stored unresolved, and nothing is fetched from them until get() runs.
   */
  public UserDetailsInteractor_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<UserEntityMapper> userEntityMapperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userMapperProvider = userMapperProvider;
    this.userEntityMapperProvider = userEntityMapperProvider;
  }

  @Override
  public UserDetailsInteractor get() {
    // Every call yields a new interactor, even when the Providers return the same dependencies.
    return newInstance(userRepositoryProvider.get(), userMapperProvider.get(), userEntityMapperProvider.get());
  }

  public static UserDetailsInteractor_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<UserEntityMapper> userEntityMapperProvider) {
    return new UserDetailsInteractor_Factory(userRepositoryProvider, userMapperProvider, userEntityMapperProvider);
  }

  public static UserDetailsInteractor newInstance(UserRepository userRepository,
      UserMapper userMapper, UserEntityMapper userEntityMapper) {
    return new UserDetailsInteractor(userRepository, userMapper, userEntityMapper);
  }
}
