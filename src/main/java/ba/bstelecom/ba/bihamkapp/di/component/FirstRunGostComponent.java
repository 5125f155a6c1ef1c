/*
 * Child graph of ApplicationComponent that adds FirstRunGostModule. Its @ActivityScope bindings
 * are shared only within one built instance, so each build() gives fresh ones.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.FirstRunGostModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;

import dagger.Subcomponent;

/**
 * The component for {@link FirstRunGostActivity}.
 */
@ActivityScope
@Subcomponent(modules = FirstRunGostModule.class)
public interface FirstRunGostComponent {

    void inject(FirstRunGostActivity firstRunActivity);

    @Subcomponent.Builder
    interface Builder {
        FirstRunGostComponent build();
    }
}
