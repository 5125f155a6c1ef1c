/*
 * Fragment graph for StanjeNaCestamaMapFragment built from StanjeNaCestamaMapModule. It has no
 * builder of its own, so it is created only through a parent's stanjeNaCestamaMapComponent()
 * method.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.StanjeNaCestamaMapModule;
import ba.bstelecom.ba.bihamkapp.di.scope.FragmentScope;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = StanjeNaCestamaMapModule.class)
public interface StanjeNaCestamaMapComponent {

    void inject(StanjeNaCestamaMapFragment stanjeNaCestamaMapFragment);

    /**
     * Any component extending this becomes a parent of StanjeNaCestamaMapComponent, and each call
     * returns a new child instance.
     */
    interface StanjeNaCestamaMapComponentBuilder {
        StanjeNaCestamaMapComponent stanjeNaCestamaMapComponent();
    }
}
