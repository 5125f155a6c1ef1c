/*
 * Screen shown after a member logs in. On creation it reads the stored name, surname, member
 * number and email from Keystore and logs them as a LoginClan event. Any value missing from
 * Keystore is logged as an empty string. Its continue button opens GlavniMeniActivity with an
 * intent first passed through Globals.postaviFlagsClearStack.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.facebook.appevents.AppEventsLogger;

public class FRMarketingClanActivity extends BaseActivity {

    private Keystore keystore;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FRMarketingClanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.marketing_clan_activity);

        keystore = Keystore.getInstance(this);


        String clanskiBroj = keystore.getString(Keystore.Key.CLANSKI_BROJ, "");
        // Runs on every onCreate, including when the activity is recreated, so each recreation
        // logs one more LoginClan event.
        logLoginEvent(keystore.getString(Keystore.Key.IME, ""),
                keystore.getString(Keystore.Key.PREZIME, ""), clanskiBroj,
                keystore.getString(Keystore.Key.MAIL, ""));
        findViewById(R.id.marketingClanDalje).setOnClickListener(
                (View v) -> {
                    startActivity(Globals.postaviFlagsClearStack(new Intent(this, GlavniMeniActivity.class)));
                }
        );


    }

    /**
     * The Clan parameter is fixed at Da; the other four values go into the Bundle exactly as
     * passed, null included.
     */
    public void logLoginEvent(String ime, String prezime, String clanskiBroj, String eMail) {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("Ime", ime);
        parameters.putString("Prezime", prezime);
        parameters.putString("Clan", "Da");
        parameters.putString("ClanskiBroj", clanskiBroj);
        parameters.putString("Email", eMail);
        logger.logEvent("LoginClan", parameters);
    }
}
