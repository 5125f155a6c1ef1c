/*
 * Builds the CRM auth Retrofit from the OkHttpClient its provider returns, via
 * CrmApiModule.provideCrmAuthApiRetrofit. The provider type carries no qualifier, so wiring it to
 * the @CrmAuthOkHttpClient binding is up to the caller of create().
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmAuthApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CrmApiModule_ProvideCrmAuthApiRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideCrmAuthApiRetrofit(okHttpClientProvider.get());
  }

  public static CrmApiModule_ProvideCrmAuthApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CrmApiModule_ProvideCrmAuthApiRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideCrmAuthApiRetrofit(OkHttpClient okHttpClient) {
    // A null from the module method fails here with a NullPointerException rather than reaching
    // CRMAuthService creation.
    return Preconditions.checkNotNull(CrmApiModule.provideCrmAuthApiRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
