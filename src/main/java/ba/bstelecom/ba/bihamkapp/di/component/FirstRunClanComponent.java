/*
 * Child graph of ApplicationComponent that adds FirstRunClanModule. Its @ActivityScope bindings
 * are shared only within one built instance, so each build() gives fresh ones.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.FirstRunClanModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;

import dagger.Subcomponent;

/**
 * The component for {@link FirstRunClanActivity}.
 */
@ActivityScope
@Subcomponent(modules = FirstRunClanModule.class)
public interface FirstRunClanComponent {

    void inject(FirstRunClanActivity firstRunActivity);

    @Subcomponent.Builder
    interface Builder {
        FirstRunClanComponent build();
    }
}
