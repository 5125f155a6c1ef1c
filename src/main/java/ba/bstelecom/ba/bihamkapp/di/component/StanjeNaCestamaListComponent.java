/*
 * Fragment graph for StanjeNaCestamaListFragment built from StanjeNaCestamaListModule. It has no
 * builder of its own, so it is created only through a parent's stanjeNaCestamaListComponent()
 * method.
 */
package ba.bstelecom.ba.bihamkapp.di.component;

import ba.bstelecom.ba.bihamkapp.di.module.StanjeNaCestamaListModule;
import ba.bstelecom.ba.bihamkapp.di.scope.FragmentScope;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = StanjeNaCestamaListModule.class)
public interface StanjeNaCestamaListComponent {

    void inject(StanjeNaCestamaListFragment stanjeNaCestamaListFragment);

    /**
     * Any component extending this becomes a parent of StanjeNaCestamaListComponent, and each call
     * returns a new child instance.
     */
    interface StanjeNaCestamaListComponentBuilder {
        StanjeNaCestamaListComponent stanjeNaCestamaListComponent();
    }
}
