/*
 * Dagger Factory that turns a provided File into a Cache by delegating to
 * NetworkModule.provideCache.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
    private final Provider<File> fileProvider;

    public NetworkModule_ProvideCacheFactory(Provider<File> fileProvider) {
        this.fileProvider = fileProvider;
    }

    @Override
    public Cache get() {
        // Asks fileProvider on every call, so whether the File is reused depends on how that
        // provider is scoped.
        return provideCache(fileProvider.get());
    }

    public static NetworkModule_ProvideCacheFactory create(Provider<File> fileProvider) {
        return new NetworkModule_ProvideCacheFactory(fileProvider);
    }

    public static Cache provideCache(File file) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null.
        return Preconditions.checkNotNull(NetworkModule.provideCache(file), "Cannot return null from a non-@Nullable @Provides method");
    }
}
