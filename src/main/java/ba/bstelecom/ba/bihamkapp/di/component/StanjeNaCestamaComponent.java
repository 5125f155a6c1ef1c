/*
 * Activity-level child graph for StanjeNaCestamaActivity that also parents the list and map
 * fragment graphs. Because it extends both builder interfaces, it exposes
 * stanjeNaCestamaListComponent() and stanjeNaCestamaMapComponent(). Those fragments can therefore
 * use StanjeNaCestamaModule's activity-scoped bindings.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.StanjeNaCestamaModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.StanjeNaCestamaActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = StanjeNaCestamaModule.class)
public interface StanjeNaCestamaComponent
        extends StanjeNaCestamaListComponent.StanjeNaCestamaListComponentBuilder,
        StanjeNaCestamaMapComponent.StanjeNaCestamaMapComponentBuilder {

    void inject(StanjeNaCestamaActivity stanjeNaCestamaActivity);

    @Subcomponent.Builder
    interface Builder {
        StanjeNaCestamaComponent build();
    }
}
