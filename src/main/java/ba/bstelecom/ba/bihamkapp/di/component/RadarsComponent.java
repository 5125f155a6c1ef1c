/*
 * Activity-level child graph for RadarsActivity that also acts as the parent of the list and map
 * fragment graphs. By extending their builder interfaces it gains radarsListComponent() and
 * radarsMapComponent(), so those fragments can use RadarsModule's bindings.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.RadarsModule;
import ba.bstelecom.ba.bihamkapp.di.scope.ActivityScope;
import ba.bstelecom.ba.bihamkapp.presentation.radars.RadarsActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RadarsModule.class)
public interface RadarsComponent
        extends RadarsListComponent.RadarsListComponentBuilder,
        RadarsMapComponent.RadarsMapComponentBuilder {

    void inject(RadarsActivity radarActivity);

    @Subcomponent.Builder
    interface Builder {
        RadarsComponent build();
    }
}
