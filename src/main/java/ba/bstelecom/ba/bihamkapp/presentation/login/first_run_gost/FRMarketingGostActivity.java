/*
 * Screen shown after a FirstRunGost login. When it is created, it reads the TELEFON, IME, PREZIME
 * and MAIL keystore values, using an empty string for any that is missing, and logs them once as a
 * LoginGost event through the Facebook app events logger. It then wires two buttons: one opens
 * UclaniSeActivity on top of this screen, and the other opens GlavniMeniActivity with an intent
 * passed through Globals.postaviFlagsClearStack.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.clanstvo.UclaniSeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.facebook.appevents.AppEventsLogger;

public class FRMarketingGostActivity extends BaseActivity {
    private Keystore keystore;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FRMarketingGostActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketing_gost_activity);

        keystore = Keystore.getInstance(this);
        String broj = keystore.getString(Keystore.Key.TELEFON, "");
        String ime = keystore.getString(Keystore.Key.IME, "");
        String prezime = keystore.getString(Keystore.Key.PREZIME, "");
        String mail = keystore.getString(Keystore.Key.MAIL, "");

        // The values are read in phone, name, surname, mail order but passed in name, surname,
        // phone, mail order, which matches logLoginEvent's parameters.
        logLoginEvent(ime, prezime, broj, mail);

        // Started without extra flags, so this screen stays on the back stack under
        // UclaniSeActivity.
        findViewById(R.id.marketingPostaniClan).setOnClickListener(view -> startActivity(new Intent(this, UclaniSeActivity.class)));

        findViewById(R.id.marketingGostPreskoci).setOnClickListener(view -> startActivity(Globals.postaviFlagsClearStack(new Intent(this, GlavniMeniActivity.class))));
    }

    /**
     * Sends one LoginGost event whose bundle holds the four given strings under fixed keys. The
     * Clan key is always set to Ne here, whatever the inputs are.
     */
    public void logLoginEvent(String ime, String prezime, String broj, String mail){
        AppEventsLogger aeLogger  = AppEventsLogger.newLogger(this);

        Bundle bundle = new Bundle();
        bundle.putString("Ime", ime);
        bundle.putString("Prezime", prezime);
        bundle.putString("Clan", "Ne");
        bundle.putString("Telefon", broj);
        bundle.putString("Email", mail);
        aeLogger.logEvent("LoginGost", bundle);
    }
}
