/*
 * Dagger Factory that gets the Application from its provider and passes it to
 * NetworkModule.provideCacheFile to obtain the cache File.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_ProvideCacheFileFactory implements Factory<File> {
    private final Provider<Application> applicationProvider;

    public NetworkModule_ProvideCacheFileFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public File get() {
        // Fetches the Application again on each call; this factory holds no File instance itself.
        return provideCacheFile(applicationProvider.get());
    }

    public static NetworkModule_ProvideCacheFileFactory create(Provider<Application> applicationProvider) {
        return new NetworkModule_ProvideCacheFileFactory(applicationProvider);
    }

    public static File provideCacheFile(Application application) {
        // A null result from the module method fails fast with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(NetworkModule.provideCacheFile(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
