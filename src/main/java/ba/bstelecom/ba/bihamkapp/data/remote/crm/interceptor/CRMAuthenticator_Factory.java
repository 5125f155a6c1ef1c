/*
 * Dagger Factory for CRMAuthenticator. Every get() resolves all three providers and builds a
 * distinct CRMAuthenticator. The refresh lock in that class is taken on the instance, so only
 * callers that share one returned instance are serialised against each other.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor;

import ba.bstelecom.ba.bihamkapp.data.UserAuthRepository;
import ba.bstelecom.ba.bihamkapp.data.mapper.CRMTokenEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.ISOLocalDateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CRMAuthenticator_Factory implements Factory<CRMAuthenticator> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  /**
   * Supplies the ISOLocalDateMapper that the authenticator uses to turn the stored date of birth
   * into a string.
   */
  private final Provider<ISOLocalDateMapper> localDateMapperProvider;

  private final Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider;

  public CRMAuthenticator_Factory(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<ISOLocalDateMapper> localDateMapperProvider,
      Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider) {
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.localDateMapperProvider = localDateMapperProvider;
    this.crmTokenEntityMapperProvider = crmTokenEntityMapperProvider;
  }

  @Override
  public CRMAuthenticator get() {
    // Arguments are passed in constructor order: repository, date mapper, token mapper.
    return newInstance(
        userAuthRepositoryProvider.get(),
        localDateMapperProvider.get(),
        crmTokenEntityMapperProvider.get());
  }

  public static CRMAuthenticator_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<ISOLocalDateMapper> localDateMapperProvider,
      Provider<CRMTokenEntityMapper> crmTokenEntityMapperProvider) {
    return new CRMAuthenticator_Factory(
        userAuthRepositoryProvider, localDateMapperProvider, crmTokenEntityMapperProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies, so a caller can build the
   * authenticator without Providers.
   */
  public static CRMAuthenticator newInstance(
      UserAuthRepository userAuthRepository,
      ISOLocalDateMapper isoLocalDateMapper,
      CRMTokenEntityMapper crmTokenEntityMapper) {
    return new CRMAuthenticator(userAuthRepository, isoLocalDateMapper, crmTokenEntityMapper);
  }
}
