/*
 * Dagger module that supplies the app's Keystore, built from the Application's context.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.Keystore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public abstract class LocalStorageModule {

    @Provides
    @Singleton
    public static Keystore provideKeystore(Application application) {
        return Keystore.getInstance(application.getApplicationContext());
    }

}
