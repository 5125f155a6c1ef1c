/*
 * Child graph of ApplicationComponent that adds KontaktModule on top of the application bindings.
 * Each build() starts a new set of @ActivityScope instances.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.KontaktModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktActivity;

import dagger.Subcomponent;

/**
 * The component for {@link KontaktActivity}.
 */
@ActivityScope
@Subcomponent(modules = KontaktModule.class)
public interface KontaktComponent {

    void inject(KontaktActivity kontaktActivity);

    @Subcomponent.Builder
    interface Builder {
        KontaktComponent build();
    }
}
