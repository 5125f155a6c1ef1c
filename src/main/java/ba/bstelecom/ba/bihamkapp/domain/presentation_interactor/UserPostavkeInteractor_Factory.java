/*
 * Supplies UserPostavkeInteractor instances to Dagger. Each get() takes a UserDetailsInteractor
 * and a UserModelPostavkeMapper from the stored providers and passes them to newInstance, which
 * calls the constructor.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.model.UserModelPostavkeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostavkeInteractor_Factory
    implements Factory<UserPostavkeInteractor> {
  private final Provider<UserDetailsInteractor> userDetailsInteractorProvider;

  /**
   * Provides a mapper from the postavke package; the kontakt mapper is a different type and cannot
   * be substituted here.
   */
  private final Provider<UserModelPostavkeMapper> userMapperProvider;

  public UserPostavkeInteractor_Factory(
      Provider<UserDetailsInteractor> userDetailsInteractorProvider,
      Provider<UserModelPostavkeMapper> userMapperProvider) {
    this.userDetailsInteractorProvider = userDetailsInteractorProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public UserPostavkeInteractor get() {
    return newInstance(userDetailsInteractorProvider.get(), userMapperProvider.get());
  }

  public static UserPostavkeInteractor_Factory create(
      Provider<UserDetailsInteractor> userDetailsInteractorProvider,
      Provider<UserModelPostavkeMapper> userMapperProvider) {
    return new UserPostavkeInteractor_Factory(userDetailsInteractorProvider, userMapperProvider);
  }

  /**
   * Builds the interactor from already resolved dependencies, data interactor first and mapper
   * second.
   */
  public static UserPostavkeInteractor newInstance(UserDetailsInteractor userDetailsInteractor,
      UserModelPostavkeMapper userMapper) {
    return new UserPostavkeInteractor(userDetailsInteractor, userMapper);
  }
}
