/*
 * Dagger binding that maps KontaktContract.Presenter to KontaktPresenter.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktContract;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class KontaktModule {

    /**
     * Aliases the interface to the concrete presenter, which Dagger must know how to build.
     */
    @Binds
    public abstract KontaktContract.Presenter providePresenter(KontaktPresenter presenter);

}
