/*
 * Declares a Dagger binding so that any request for FirstRunClanContract.Presenter is served by
 * FirstRunClanPresenter.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanContract;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FirstRunClanModule {

    @Binds
    public abstract FirstRunClanContract.Presenter providePresenter(FirstRunClanPresenter presenter);

}
