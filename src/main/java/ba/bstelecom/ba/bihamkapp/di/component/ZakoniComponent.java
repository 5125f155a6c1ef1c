/*
 * Child graph of ApplicationComponent that injects ZakoniActivity using ZakoniModule. Each build()
 * starts a new set of @ActivityScope instances.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.ZakoniModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ZakoniModule.class)
public interface ZakoniComponent {

    void inject(ZakoniActivity radarActivity);

    @Subcomponent.Builder
    interface Builder {
        ZakoniComponent build();
    }
}
