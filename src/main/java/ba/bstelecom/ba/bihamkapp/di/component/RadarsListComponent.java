/*
 * Fragment graph for RadarsListFragment. It declares no Subcomponent.Builder, so it is created
 * only through a parent's radarsListComponent() method.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.RadarsListModule;
import ba.bstelecom.ba.bihamkapp.di.scope.FragmentScope;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = RadarsListModule.class)
public interface RadarsListComponent {

    void inject(RadarsListFragment radarsListFragment);

    /**
     * Any component extending this becomes a parent of RadarsListComponent, and each call returns
     * a new child instance.
     */
    interface RadarsListComponentBuilder {
        RadarsListComponent radarsListComponent();
    }
}
