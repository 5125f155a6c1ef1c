/*
 * Creates CRMAuthService by asking its provider for a Retrofit and calling
 * CrmApiModule.provideCrmAuthService, which turns the service interface into an implementation
 * through Retrofit.create. The Retrofit passed in decides the base URL, client and converters, so
 * the provider needs to be the @CrmAuthApiRetrofit one for auth calls to skip the CRM interceptor
 * and authenticator.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmAuthServiceFactory implements Factory<CRMAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public CrmApiModule_ProvideCrmAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CRMAuthService get() {
    return provideCrmAuthService(retrofitProvider.get());
  }

  public static CrmApiModule_ProvideCrmAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CrmApiModule_ProvideCrmAuthServiceFactory(retrofitProvider);
  }

  public static CRMAuthService provideCrmAuthService(Retrofit retrofit) {
    return Preconditions.checkNotNull(CrmApiModule.provideCrmAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
