/*
 * Aliases ZakoniContract.Presenter to ZakoniPresenter; Dagger must already know how to build
 * ZakoniPresenter, since this method has no body.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniContract;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ZakoniModule {

	@Binds
	public abstract ZakoniContract.Presenter providePresenter(final ZakoniPresenter presenter);
}
