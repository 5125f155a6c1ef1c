/*
 * Supplies UserKontaktInteractor instances to Dagger. It keeps one provider for the user-details
 * interactor and one for the kontakt mapper; get() resolves both on each call and hands them to
 * newInstance.
 */
package ba.bstelecom.ba.bihamkapp.domain.presentation_interactor;

import ba.bstelecom.ba.bihamkapp.domain.data_interactor.UserDetailsInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.mapper.UserModelKontaktMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserKontaktInteractor_Factory
    implements Factory<UserKontaktInteractor> {
  private final Provider<UserDetailsInteractor> interactorProvider;

  /**
   * Provides a UserModelKontaktMapper, which is a different type from the mapper
   * UserPostavkeInteractor takes even though both produce UserModel.
   */
  private final Provider<UserModelKontaktMapper> mapperProvider;

  public UserKontaktInteractor_Factory(Provider<UserDetailsInteractor> interactorProvider,
      Provider<UserModelKontaktMapper> mapperProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UserKontaktInteractor get() {
    return newInstance(interactorProvider.get(), mapperProvider.get());
  }

  public static UserKontaktInteractor_Factory create(
      Provider<UserDetailsInteractor> interactorProvider,
      Provider<UserModelKontaktMapper> mapperProvider) {
    return new UserKontaktInteractor_Factory(interactorProvider, mapperProvider);
  }

  /**
   * Creates the interactor from already resolved dependencies, in constructor order.
   */
  public static UserKontaktInteractor newInstance(UserDetailsInteractor interactor,
      UserModelKontaktMapper mapper) {
    return new UserKontaktInteractor(interactor, mapper);
  }
}
