/*
 * Binds the map contract's Presenter interface to BihamkLocationsMapPresenter, so anything that
 * asks for the interface receives the presenter Dagger builds for that class.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapContract;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsMapPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BihamkLocationsModule {

    @Binds
    public abstract BihamkLocationsMapContract.Presenter providePresenter(BihamkLocationsMapPresenter presenter);

}
