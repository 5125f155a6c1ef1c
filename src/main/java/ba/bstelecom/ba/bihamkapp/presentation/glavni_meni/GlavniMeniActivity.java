/*
 * Main menu screen. It shows its layout, and each run method opens one feature screen with a fresh
 * intent. Only runPomocNaCesti finishes the menu. The other methods leave it on the back stack, so
 * Back returns to it. runMojBihamk picks the member or the guest screen from a stored flag.
 * StanjeNaCestama and Postavke are opened through their own getCallingIntent factories.
 */
package ba.bstelecom.ba.bihamkapp.presentation.glavni_meni;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.dodaci.DodaciActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereListActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkClan;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkGost;
import ba.bstelecom.ba.bihamkapp.presentation.pomoc_na_cesti.PomocNaCestiActivity;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.radars.RadarsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.RegistracijaActivity;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.StanjeNaCestamaActivity;

/**
 * Main menu. The run methods are bound from the layout, so they must stay public and take a
 * single View argument.
 */
public class GlavniMeniActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that AppCompat sets up the window before
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glavni_meni_activity);
    }

    /**
     * The view argument is not used. It exists only so that the layout binding can find the
     * method.
     */
    public void runPomocNaCesti(View view) {
        startActivity(new Intent(this, PomocNaCestiActivity.class));
        // PomocNaCestiActivity starts the menu again on Back, so this one leaves the stack.
        finish();
    }

    public void runMojBihamk(View view) {
        // IS_CLAN defaults to false, so when no value is stored the guest screen opens.
        boolean clan = Keystore.getInstance(this).getBoolean(Keystore.Key.IS_CLAN, false);
        startActivity(new Intent(this, clan ? MojBihamkClan.class : MojBihamkGost.class));
    }

    public void runStanjeNaCestama(View view) {
        // getCallingIntent lets the target screen build its own intent, so any extras it needs
        // stay inside that class.
        startActivity(StanjeNaCestamaActivity.getCallingIntent(this));
    }

    public void runRadari(View view) {
        startActivity(new Intent(this, RadarsActivity.class));
    }

    public void runKamere(View view) {
        startActivity(new Intent(this, KamereActivity.class));
    }

    /**
     * The camera list is a separate screen from KamereActivity and has its own menu entry.
     */
    public void runKamereLista(View view) {
        startActivity(new Intent(this, KamereListActivity.class));
    }

    public void runLokacije(View view) {
        startActivity(new Intent(this, BihamkLocationsActivity.class));
    }

    public void runRegistracija(View view) {
        startActivity(new Intent(this, RegistracijaActivity.class));
    }

    public void runDodaci(View view) {
        startActivity(new Intent(this, DodaciActivity.class));
    }

    /**
     * Like StanjeNaCestama, the settings screen supplies its own intent.
     */
    public void runPostavke(View view) {
        startActivity(PostavkeActivity.getCallingIntent(this));
    }
}
