/*
 * Builds the OkHttpClient used for data API calls from three inputs: an existing OkHttpClient, the
 * data API Interceptor and an HttpLoggingInterceptor. get pulls one value from each provider and
 * hands them to DataApiModule.provideDataApiOkHttpClient, which decides how they are combined. The
 * result is null-checked before it is returned.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DataApiModule_ProvideDataApiOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Interceptor> dataApiInterceptorProvider;
    private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    /**
     * Only stores the providers; no client or interceptor is obtained until get runs.
     */
    public DataApiModule_ProvideDataApiOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> dataApiInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.dataApiInterceptorProvider = dataApiInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Providers are read in parameter order: base client, then data API interceptor, then
        // logging interceptor. Swapping the two Interceptor-typed arguments is not possible by
        // accident, because HttpLoggingInterceptor is its own parameter type.
        return provideDataApiOkHttpClient(okHttpClientProvider.get(), dataApiInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * Static counterpart of the constructor; returns a new factory each time.
     */
    public static DataApiModule_ProvideDataApiOkHttpClientFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> dataApiInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        return new DataApiModule_ProvideDataApiOkHttpClientFactory(okHttpClientProvider, dataApiInterceptorProvider, httpLoggingInterceptorProvider);
    }

    public static OkHttpClient provideDataApiOkHttpClient(OkHttpClient okHttpClient, Interceptor dataApiInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        // A null client from the module method triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(DataApiModule.provideDataApiOkHttpClient(okHttpClient, dataApiInterceptor, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
