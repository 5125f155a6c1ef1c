/*
 * Dagger Factory producing the @BaseOkHttpClient OkHttpClient from a provided Cache via
 * NetworkModule.provideOkHttpClient.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Cache> cacheProvider;

    public NetworkModule_ProvideOkHttpClientFactory(Provider<Cache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each call pulls a Cache from cacheProvider and builds a fresh client; this factory
        // caches nothing.
        return provideOkHttpClient(cacheProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Cache> cacheProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(cacheProvider);
    }

    /**
     * Static entry point usable without a factory instance; it rejects a null client from the
     * module with a NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(Cache cache) {
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
