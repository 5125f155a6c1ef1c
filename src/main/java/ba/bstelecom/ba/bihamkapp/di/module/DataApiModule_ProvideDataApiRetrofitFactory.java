/*
 * Produces the data API Retrofit by pairing the data API OkHttpClient with the data API Gson and
 * passing both to DataApiModule.provideDataApiRetrofit. get draws one value from each provider per
 * call and null-checks the result.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DataApiModule_ProvideDataApiRetrofitFactory implements Factory<Retrofit> {
    /**
     * Expected to supply the client built by the data API OkHttpClient factory. The client's
     * interceptors end up on every request made through this Retrofit.
     */
    private final Provider<OkHttpClient> dataApiOkHttpClientProvider;
    /**
     * Expected to supply the Gson carrying the data API deserializers. Retrofit uses it to turn
     * response bodies into model objects.
     */
    private final Provider<Gson> dataApiGsonProvider;

    public DataApiModule_ProvideDataApiRetrofitFactory(Provider<OkHttpClient> dataApiOkHttpClientProvider, Provider<Gson> dataApiGsonProvider) {
        this.dataApiOkHttpClientProvider = dataApiOkHttpClientProvider;
        this.dataApiGsonProvider = dataApiGsonProvider;
    }

    @Override
    public Retrofit get() {
        // The client is requested before the Gson, matching provideDataApiRetrofit's parameter
        // order.
        return provideDataApiRetrofit(dataApiOkHttpClientProvider.get(), dataApiGsonProvider.get());
    }

    public static DataApiModule_ProvideDataApiRetrofitFactory create(Provider<OkHttpClient> dataApiOkHttpClientProvider, Provider<Gson> dataApiGsonProvider) {
        return new DataApiModule_ProvideDataApiRetrofitFactory(dataApiOkHttpClientProvider, dataApiGsonProvider);
    }

    public static Retrofit provideDataApiRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // checkNotNull turns a null Retrofit from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNull(DataApiModule.provideDataApiRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
