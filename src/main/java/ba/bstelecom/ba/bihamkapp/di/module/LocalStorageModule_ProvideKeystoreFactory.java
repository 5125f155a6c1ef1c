/*
 * Produces a Keystore for Dagger by taking the Application from its provider and calling
 * LocalStorageModule.provideKeystore. That method in turn uses Keystore.getInstance with the
 * application context. The result is null-checked before it is returned.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.Keystore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideKeystoreFactory implements Factory<Keystore> {
    /**
     * The only dependency; the Application is fetched only when get runs.
     */
    private final Provider<Application> applicationProvider;

    public LocalStorageModule_ProvideKeystoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Keystore get() {
        // Each get call asks for the Application and rebuilds through the module. Any
        // single-instance behaviour comes from the @Singleton scoping around this factory or from
        // Keystore.getInstance.
        return provideKeystore(applicationProvider.get());
    }

    public static LocalStorageModule_ProvideKeystoreFactory create(Provider<Application> applicationProvider) {
        return new LocalStorageModule_ProvideKeystoreFactory(applicationProvider);
    }

    public static Keystore provideKeystore(Application application) {
        // A null Keystore from the module causes a NullPointerException with this message.
        return Preconditions.checkNotNull(LocalStorageModule.provideKeystore(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
