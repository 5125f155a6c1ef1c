/*
 * Fragment graph for RadarsMapFragment. It has no builder of its own and is created through a
 * parent's radarsMapComponent() method.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.RadarsMapModule;
import ba.bstelecom.ba.bihamkapp.di.scope.FragmentScope;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = RadarsMapModule.class)
public interface RadarsMapComponent {

    void inject(RadarsMapFragment radarsMapFragment);

    /**
     * Extending this makes a component the parent of RadarsMapComponent, and each call yields a
     * new child instance.
     */
    interface RadarsMapComponentBuilder {
        RadarsMapComponent radarsMapComponent();
    }
}
