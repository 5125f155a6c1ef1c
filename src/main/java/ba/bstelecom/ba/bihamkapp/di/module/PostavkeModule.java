/*
 * Binds PostavkeContract.Presenter to PostavkePresenter, so requests for the contract get that
 * class; Dagger must be able to construct PostavkePresenter itself.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeContract;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PostavkeModule {

	@Binds
	public abstract PostavkeContract.Presenter providePresenter(final PostavkePresenter presenter);
}
