/*
 * Creates UserRepository for Dagger by resolving four Providers on each get() call. The results
 * are passed to newInstance in constructor order.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.UserEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<CRMService> crmServiceProvider;

  private final Provider<UserLocalStorage> userLocalStorageProvider;

  private final Provider<ISOLocalDateMapper> isoLocalDateMapperProvider;

  private final Provider<UserEntityMapper> userEntityMapperProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public UserRepository_Factory(
      Provider<CRMService> crmServiceProvider,
      Provider<UserLocalStorage> userLocalStorageProvider,
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider,
      Provider<UserEntityMapper> userEntityMapperProvider) {
    this.crmServiceProvider = crmServiceProvider;
    this.userLocalStorageProvider = userLocalStorageProvider;
    this.isoLocalDateMapperProvider = isoLocalDateMapperProvider;
    this.userEntityMapperProvider = userEntityMapperProvider;
  }

  @Override
  public UserRepository get() {
    // A new repository is made per call from freshly resolved dependencies, and the factory keeps
    // no reference to what it built.
    return newInstance(
        crmServiceProvider.get(),
        userLocalStorageProvider.get(),
        isoLocalDateMapperProvider.get(),
        userEntityMapperProvider.get());
  }

  /**
   * Static creator returning a factory bound to the given providers.
   */
  public static UserRepository_Factory create(
      Provider<CRMService> crmServiceProvider,
      Provider<UserLocalStorage> userLocalStorageProvider,
      Provider<ISOLocalDateMapper> isoLocalDateMapperProvider,
      Provider<UserEntityMapper> userEntityMapperProvider) {
    return new UserRepository_Factory(
        crmServiceProvider,
        userLocalStorageProvider,
        isoLocalDateMapperProvider,
        userEntityMapperProvider);
  }

  public static UserRepository newInstance(
      CRMService crmService,
      UserLocalStorage userLocalStorage,
      ISOLocalDateMapper isoLocalDateMapper,
      UserEntityMapper userEntityMapper) {
    // Passes dependencies positionally: CRM service, local storage, date mapper, entity mapper;
    // reordering them would silently mismatch same-position parameters.
    return new UserRepository(
        crmService,
        userLocalStorage,
        isoLocalDateMapper,
        userEntityMapper);
  }
}
