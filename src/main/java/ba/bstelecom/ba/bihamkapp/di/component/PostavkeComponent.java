/*
 * Child graph of ApplicationComponent that adds PostavkeModule on top of the application bindings.
 * Each build() starts a new set of @ActivityScope instances.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.PostavkeModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;

import dagger.Subcomponent;

/**
 * The component for {@link PostavkeActivity}.
 */
@ActivityScope
@Subcomponent(modules = PostavkeModule.class)
public interface PostavkeComponent {

    void inject(PostavkeActivity postavkeActivity);

    @Subcomponent.Builder
    interface Builder {
        PostavkeComponent build();
    }
}
