/*
 * Dagger binding that answers requests for FirstRunGostContract.Presenter with a
 * FirstRunGostPresenter.
 */
package ba.bstelecom.ba.bihamkapp.di.module;

import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostContract;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FirstRunGostModule {

    @Binds
    public abstract FirstRunGostContract.Presenter providePresenter(FirstRunGostPresenter presenter);

}
