/*
 * Creates CRMService by fetching a Retrofit from its provider and calling
 * CrmApiModule.provideCrmService, which asks Retrofit to implement the service interface. The
 * provider should supply the @CrmApiRetrofit instance, whose client carries the CRM interceptor
 * and authenticator; any other Retrofit would compile but send calls through a different stack.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmServiceFactory implements Factory<CRMService> {
  private final Provider<Retrofit> retrofitProvider;

  public CrmApiModule_ProvideCrmServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CRMService get() {
    return provideCrmService(retrofitProvider.get());
  }

  public static CrmApiModule_ProvideCrmServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CrmApiModule_ProvideCrmServiceFactory(retrofitProvider);
  }

  public static CRMService provideCrmService(Retrofit retrofit) {
    return Preconditions.checkNotNull(CrmApiModule.provideCrmService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
