/*
 * Maps RadarsListContract.Presenter onto RadarsListPresenter; the module creates no instance, so
 * Dagger must know how to build RadarsListPresenter.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListContract;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RadarsListModule {

	@Binds
	public abstract RadarsListContract.Presenter provideRadarsListPresenter(final RadarsListPresenter presenter);
}
