/*
 * Provides the shared HTTP stack: the Application's cache directory yields a File, which backs a
 * disk Cache, which backs the OkHttpClient tagged @BaseOkHttpClient; each provider is @Singleton.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseOkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module
public abstract class NetworkModule {

    @Provides
    @Singleton
    public static File provideCacheFile(Application application) {
        return new File(application.getCacheDir(), "ok_http_cache");
    }

    @Provides
    @Singleton
    public static Cache provideCache(File cacheFile) {
        // The size cap is 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB).
        return new Cache(cacheFile, 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    @BaseOkHttpClient
    public static OkHttpClient provideOkHttpClient(Cache cache) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .build();
    }

    @Provides
    @Singleton
    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Level.NONE logs nothing, and provideOkHttpClient above does not attach this interceptor
        // to its client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }
}
