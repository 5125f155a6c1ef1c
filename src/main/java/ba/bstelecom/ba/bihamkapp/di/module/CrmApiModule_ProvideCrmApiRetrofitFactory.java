/*
 * Builds the main CRM Retrofit by pulling an OkHttpClient and a Gson from its two providers and
 * passing them to CrmApiModule.provideCrmApiRetrofit. The qualifiers are not part of the provider
 * types, so wiring them to the @CrmOkHttpClient and @CrmApiGson bindings is up to the caller of
 * create(). Passing the auth client instead would compile but drop the interceptor and the
 * authenticator.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public CrmApiModule_ProvideCrmApiRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before the Gson, and each get() requests both anew and builds a new
    // Retrofit.
    return provideCrmApiRetrofit(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static CrmApiModule_ProvideCrmApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new CrmApiModule_ProvideCrmApiRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideCrmApiRetrofit(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(CrmApiModule.provideCrmApiRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
