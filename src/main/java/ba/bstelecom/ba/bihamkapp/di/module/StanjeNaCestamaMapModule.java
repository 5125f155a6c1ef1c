/*
 * Requests for StanjeNaCestamaMapContract.Presenter resolve to StanjeNaCestamaMapPresenter; the
 * parameter type must be a subtype of the return type, or Dagger rejects the binding.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapContract;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StanjeNaCestamaMapModule {

	@Binds
	public abstract StanjeNaCestamaMapContract.Presenter providePresenter(final StanjeNaCestamaMapPresenter presenter);
}
