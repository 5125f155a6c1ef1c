/*
 * Child graph of ApplicationComponent that adds SplashModule on top of the application bindings.
 * Each build() starts a new set of @ActivityScope instances.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.SplashModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.splash.SplashActivity;

import dagger.Subcomponent;

/**
 * The component for {@link SplashActivity}.
 */
@ActivityScope
@Subcomponent(modules = SplashModule.class)
public interface SplashComponent {

    void inject(SplashActivity splashActivity);

    @Subcomponent.Builder
    interface Builder {
        SplashComponent build();
    }
}
