/*
 * Sends the user on from a startup screen based on one boolean from the injected SplashInteractor.
 * True, or any error, opens MainActivity, and false opens GlavniMeniActivity. The activity builds
 * its own Dagger subcomponent from the application component. The subscription is held in the
 * injected CompositeDisposable so that onDestroy can dispose it.
 */
package ba.bstelecom.ba.bihamkapp.presentation.splash;

import android.content.Intent;
import android.os.Bundle;

import ba.bstelecom.ba.bihamkapp.di.component.SplashComponent;
import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.SplashInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SplashActivity extends BaseInjectingActivity<SplashComponent>
{

    @Inject
    SplashInteractor interactor;
    @Inject
    CompositeDisposable compositeDisposable;

    @Override
    public SplashComponent createComponent()
    {
        return getApplicationComponent()
                .plusSplashComponent()
                .build();
    }

    @Override
    public void inject(SplashComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // No layout is set, so the screen only waits for the first-run answer. An error is treated
        // like a first run, so a failing check still leads to MainActivity.
        compositeDisposable.add(interactor.isFirstRun()
                .subscribe(isFirstRun ->
                {
                    if (isFirstRun)
                        goToMainActivity();
                    else
                        goToGlavniMeniActivity();
                }, exc -> goToMainActivity()));
    }

    private void goToMainActivity()
    {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen from the back stack, so pressing Back on the next screen does
        // not return here.
        finish();
    }

    private void goToGlavniMeniActivity()
    {
        startActivity(new Intent(this, GlavniMeniActivity.class));
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Disposing cancels the pending check, so a result that arrives after destruction cannot
        // launch another screen.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
