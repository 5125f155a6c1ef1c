/*
 * Child graph, created from ApplicationComponent, that injects BihamkLocationsMapFragment using
 * BihamkLocationsModule. Its @FragmentScope bindings live only as long as one built instance.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.BihamkLocationsModule;
import ba.bstelecom.ba.bihamkapp.di.scope.FragmentScope;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = BihamkLocationsModule.class)
public interface BihamkLocationsComponent {

    void inject(BihamkLocationsMapFragment bihamkLocationsMapFragment);

    @Subcomponent.Builder
    interface Builder {
        BihamkLocationsComponent build();
    }
}
