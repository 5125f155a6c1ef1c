/*
 * Produces UserAuthRepository for Dagger from five Providers, one per constructor parameter. They
 * are resolved anew on every get() call and passed in the order the constructor declares them.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.local.TokenLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.local.UserLocalStorage;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.MemberAuthDetailsMapper;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthRepository_Factory implements Factory<UserAuthRepository> {
  private final Provider<CRMAuthService> crmAuthServiceProvider;

  private final Provider<TokenLocalStorage> tokenLocalStorageProvider;

  private final Provider<UserLocalStorage> userLocalStorageProvider;

  private final Provider<MemberAuthDetailsMapper> memberAuthDetailsMapperProvider;

  private final Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created while the factory
   * itself is built.
   */
  public UserAuthRepository_Factory(
      Provider<CRMAuthService> crmAuthServiceProvider,
      Provider<TokenLocalStorage> tokenLocalStorageProvider,
      Provider<UserLocalStorage> userLocalStorageProvider,
      Provider<MemberAuthDetailsMapper> memberAuthDetailsMapperProvider,
      Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider) {
    this.crmAuthServiceProvider = crmAuthServiceProvider;
    this.tokenLocalStorageProvider = tokenLocalStorageProvider;
    this.userLocalStorageProvider = userLocalStorageProvider;
    this.memberAuthDetailsMapperProvider = memberAuthDetailsMapperProvider;
    this.crmTokenEntityMapperProvider = crmTokenEntityMapperProvider;
  }

  @Override
  public UserAuthRepository get() {
    // The arguments are positional and must match the constructor's order: CRM service, token
    // storage, user storage, member-details mapper, token mapper. Each call yields a new
    // repository, and UserAuthRepository carries no scope annotation of its own.
    return newInstance(
        crmAuthServiceProvider.get(),
        tokenLocalStorageProvider.get(),
        userLocalStorageProvider.get(),
        memberAuthDetailsMapperProvider.get(),
        crmTokenEntityMapperProvider.get());
  }

  /**
   * Static creator for the factory itself; the Provider references stay unresolved until get() is
   * called.
   */
  public static UserAuthRepository_Factory create(
      Provider<CRMAuthService> crmAuthServiceProvider,
      Provider<TokenLocalStorage> tokenLocalStorageProvider,
      Provider<UserLocalStorage> userLocalStorageProvider,
      Provider<MemberAuthDetailsMapper> memberAuthDetailsMapperProvider,
      Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider) {
    return new UserAuthRepository_Factory(
        crmAuthServiceProvider,
        tokenLocalStorageProvider,
        userLocalStorageProvider,
        memberAuthDetailsMapperProvider,
        crmTokenEntityMapperProvider);
  }

  /**
   * Builds the repository directly from concrete dependencies, for callers that already hold them
   * and need no providers.
   */
  public static UserAuthRepository newInstance(
      CRMAuthService crmAuthService,
      TokenLocalStorage tokenLocalStorage,
      UserLocalStorage userLocalStorage,
      MemberAuthDetailsMapper memberAuthDetailsMapper,
      CRMTokenEntityMapper crmTokenEntityMapper) {
    return new UserAuthRepository(
        crmAuthService,
        tokenLocalStorage,
        userLocalStorage,
        memberAuthDetailsMapper,
        crmTokenEntityMapper);
  }
}
