/*
 * Binds StanjeNaCestamaListContract.Presenter to StanjeNaCestamaListPresenter; as with any @Binds,
 * no instance is made here, so the presenter class needs its own binding.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListContract;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StanjeNaCestamaListModule {

	@Binds
	public abstract StanjeNaCestamaListContract.Presenter providePresenter(final StanjeNaCestamaListPresenter presenter);
}
