/*
 * Supplies the mail auth OkHttpClient by passing a client and an HttpLoggingInterceptor to
 * MailAuthApiModule.provideMailAuthOkHttpClient. There the client is copied through newBuilder and
 * given the logging interceptor. The static method and get share the same null check.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class MailAuthApiModule_ProvideMailAuthOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Interceptor added to the derived client; it is requested fresh on each get call.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public MailAuthApiModule_ProvideMailAuthOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The client is fetched first and the interceptor second, matching the module method's
        // parameter order.
        return provideMailAuthOkHttpClient(okHttpClientProvider.get(), loggingInterceptorProvider.get());
    }

    public static MailAuthApiModule_ProvideMailAuthOkHttpClientFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new MailAuthApiModule_ProvideMailAuthOkHttpClientFactory(okHttpClientProvider, loggingInterceptorProvider);
    }

    public static OkHttpClient provideMailAuthOkHttpClient(OkHttpClient okHttpClient, HttpLoggingInterceptor httpLoggingInterceptor) {
        // Throws NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(MailAuthApiModule.provideMailAuthOkHttpClient(okHttpClient, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
