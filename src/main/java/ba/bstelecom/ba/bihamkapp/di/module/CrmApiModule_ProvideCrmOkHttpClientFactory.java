/*
 * Produces the main CRM OkHttpClient. get() pulls the base client, the CRM interceptor, the
 * logging interceptor and the authenticator from four providers, in that order, and passes them to
 * CrmApiModule.provideCrmOkHttpClient. That method copies the base client and adds both
 * interceptors and the authenticator, so the result shares the base client's connection pool. No
 * instance is kept between calls, and each get() builds a new client.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMApiIntercetor;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.interceptor.CRMAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrmApiModule_ProvideCrmOkHttpClientFactory implements Factory<OkHttpClient> {
  // Base client source; the qualifier is not part of the type, so create() must receive the
  // @BaseOkHttpClient provider or the result would be based on a different client.
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CRMApiIntercetor> crmApiIntercetorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CRMAuthenticator> crmAuthenticatorProvider;

  public CrmApiModule_ProvideCrmOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CRMApiIntercetor> crmApiIntercetorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CRMAuthenticator> crmAuthenticatorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.crmApiIntercetorProvider = crmApiIntercetorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.crmAuthenticatorProvider = crmAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideCrmOkHttpClient(okHttpClientProvider.get(), crmApiIntercetorProvider.get(), loggingInterceptorProvider.get(), crmAuthenticatorProvider.get());
  }

  public static CrmApiModule_ProvideCrmOkHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CRMApiIntercetor> crmApiIntercetorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CRMAuthenticator> crmAuthenticatorProvider) {
    return new CrmApiModule_ProvideCrmOkHttpClientFactory(okHttpClientProvider, crmApiIntercetorProvider, loggingInterceptorProvider, crmAuthenticatorProvider);
  }

  public static OkHttpClient provideCrmOkHttpClient(OkHttpClient baseOkHttpClient,
      CRMApiIntercetor crmApiIntercetor, HttpLoggingInterceptor loggingInterceptor,
      CRMAuthenticator crmAuthenticator) {
    // checkNotNull turns a null client into an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(CrmApiModule.provideCrmOkHttpClient(baseOkHttpClient, crmApiIntercetor, loggingInterceptor, crmAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
