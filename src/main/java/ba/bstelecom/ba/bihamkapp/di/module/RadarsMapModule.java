/*
 * Code injecting RadarsMapContract.Presenter receives a RadarsMapPresenter; @Binds only aliases,
 * so RadarsMapPresenter needs its own binding or an injectable constructor.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapContract;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RadarsMapModule {

	@Binds
	public abstract RadarsMapContract.Presenter providePresenter(final RadarsMapPresenter presenter);
}
