/*
 * Entry screen where the user picks the member path or the guest path. After the layout is
 * inflated and ButterKnife binds the two buttons, each button starts its path's first-run activity
 * through that activity's getCallingIntent. Two helper methods send AppEventsLogger events: one
 * sends a bare event name, the other sends three strings in a Bundle.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login;

import android.os.Bundle;
import android.widget.Button;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;

public class MainActivity extends BaseActivity {

    @BindView(R.id.Clan)
    Button mButtonClan;

    @BindView(R.id.gost)
    Button mButtonGost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Binding has to follow setContentView, because the buttons are looked up in the inflated
        // layout and the listeners below need them to be non-null.
        ButterKnife.bind(this);
        mButtonClan.setOnClickListener(v -> startActivity(FirstRunClanActivity.getCallingIntent(this)));
        mButtonGost.setOnClickListener(v -> startActivity(FirstRunGostActivity.getCallingIntent(this)));
    }

    public void logSentFriendRequestEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("AlexD");
    }

    /**
     * Sends a "Login" event whose Bundle carries the three arguments under fixed keys; a null
     * argument is stored in the Bundle as null.
     */
    public void logLoginEvent(String ime, String prezime, String clanskiBroj) {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("Alex", ime);
        parameters.putString("Doe", prezime);
        parameters.putString("BSTS", clanskiBroj);
        logger.logEvent("Login", parameters);
    }
}
