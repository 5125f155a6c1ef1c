/*
 * Declares the root Dagger graph built from the listed modules, with the Application supplied at
 * build time. Feature screens get their own graphs through the plus methods. Each of these returns
 * a builder for a child component that can use this graph's bindings.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.di.module.CrmApiModule;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule;
import ba.bstelecom.ba.bihamkapp.di.module.LocalStorageModule;
import ba.bstelecom.ba.bihamkapp.di.module.MailAuthApiModule;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule;
import ba.bstelecom.ba.bihamkapp.di.module.RxModule;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class,
        DataApiModule.class,
        CrmApiModule.class,
        RxModule.class,
        LocalStorageModule.class,
        MailAuthApiModule.class})
public interface ApplicationComponent {

    // region Dagger SubComponents
    FirstRunGostComponent.Builder plusFirstRunGostComponent();

    FirstRunClanComponent.Builder plusFirstRunClanComponent();

    SplashComponent.Builder plusSplashComponent();

    RadarsComponent.Builder plusRadarsComponent();

    StanjeNaCestamaComponent.Builder plusStanjeNaCestamaComponent();

    BihamkLocationsComponent.Builder plusBihamkLokacijeComponent();

    KontaktComponent.Builder plusKontaktComponent();

    PostavkeComponent.Builder plusPostavkeComponent();

    ZakoniComponent.Builder plusZakoniComponent();

    // endregion

    void inject(BihamkApp bookmarkApplication);

    @Component.Builder
    interface Builder {
        /**
         * Makes the passed Application injectable anywhere in this graph and its children without
         * any module having to provide it.
         */
        @BindsInstance
        Builder application(Application application);

        ApplicationComponent build();
    }
}
