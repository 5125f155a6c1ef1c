/*
 * Produces the CRM auth OkHttpClient by fetching a base client and a logging interceptor from its
 * providers. It hands both to CrmApiModule.provideCrmAuthOkHttpClient, which adds the interceptor
 * to a copy of the base client. Nothing is cached, so each get() yields a fresh client built from
 * whatever the providers return at that moment.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  // Source of the base client; its qualifier is not carried in the type, so it must be wired to
  // the @BaseOkHttpClient binding.
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public CrmApiModule_ProvideCrmAuthOkHttpClientFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideCrmAuthOkHttpClient(okHttpClientProvider.get(), loggingInterceptorProvider.get());
  }

  public static CrmApiModule_ProvideCrmAuthOkHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new CrmApiModule_ProvideCrmAuthOkHttpClientFactory(okHttpClientProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideCrmAuthOkHttpClient(OkHttpClient baseOkHttpClient,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(CrmApiModule.provideCrmAuthOkHttpClient(baseOkHttpClient, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
