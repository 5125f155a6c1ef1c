/*
 * A settings screen working with an injected presenter. The presenter loads and saves the user and
 * calls back through the View methods: showLoading, showUser and the error and success messages.
 * The activity binds its controls with RxBinding into the injected CompositeDisposable, which
 * onDestroy disposes after detaching the presenter. A retained headless RadariGeofencingFragment
 * starts the radar alert service, and Play services results are forwarded to it. Vehicles are
 * listed from the preference list DodajVoziloActivity keeps, and each tap opens that screen.
 */
package ba.bstelecom.ba.bihamkapp.presentation.postavke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.PostavkeComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.UserModel;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.DodajVoziloActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.Vozilo;
import ba.bstelecom.ba.bihamkapp.services.geofencing.RadariGeofencingForegroundService;
import ba.bstelecom.ba.bihamkapp.services.geofencing.RadariGeofencingFragment;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Settings: the stored user's details with their change through the CRM, the stored vehicles, the
 * radar alert and news push switches, and logout.
 */
public class PostavkeActivity extends BaseInjectingActivity<PostavkeComponent> implements PostavkeContract.View {

    /**
     * The fragment has no view, so this tag is the only way to find it again.
     */
    private static final String RADARI_FRAGMENT_TAG = "radari_geofencing_fragment";
    // RadariGeofencingFragment shows the Play services error dialog for this activity with this
    // request code, so the result arrives here and goes on to the fragment.
    private static final int GOOGLE_API_AVAILABILITY_REQUEST_CODE = 1234;

    ProgressBar pb_loading;
    TextView tv_clanskiBroj;
    EditText et_ime;
    EditText et_prezime;
    EditText et_telefon;
    EditText et_mail;
    Button bt_spremi;
    Button bt_mojeVozilo;
    SwitchCompat sw_radari;
    SwitchCompat sw_vijesti;
    Button bt_odjava;

    /**
     * Package-private, so PostavkeActivity_MembersInjector can assign them.
     */
    @Inject PostavkeContract.Presenter presenter;
    @Inject CompositeDisposable compositeDisposable;

    private Keystore keystore;
    private RadariGeofencingFragment radariGeofencingFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PostavkeActivity.class);
    }

    @Override
    public PostavkeComponent createComponent() {
        // A new PostavkeComponent is built from the application component; BaseInjectingActivity
        // calls inject with it.
        return getApplicationComponent().plusPostavkeComponent().build();
    }

    @Override
    public void inject(PostavkeComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postavke_activity);

        pb_loading = findViewById(R.id.pb_postavke_loading);
        tv_clanskiBroj = findViewById(R.id.tv_postavke_clanski_broj);
        et_ime = findViewById(R.id.et_postavke_ime);
        et_prezime = findViewById(R.id.et_postavke_prezime);
        et_telefon = findViewById(R.id.et_postavke_telefon);
        et_mail = findViewById(R.id.et_postavke_mail);
        bt_spremi = findViewById(R.id.bt_postavke_spremi);
        bt_mojeVozilo = findViewById(R.id.bt_postavke_moje_vozilo);
        sw_radari = findViewById(R.id.sw_postavke_radari);
        sw_vijesti = findViewById(R.id.sw_postavke_vijesti);
        bt_odjava = findViewById(R.id.bt_postavke_odjava);

        keystore = Keystore.getInstance(this);

        // The headless fragment is retained, so after a configuration change the old one is found
        // by its tag.
        radariGeofencingFragment = (RadariGeofencingFragment) getSupportFragmentManager().findFragmentByTag(RADARI_FRAGMENT_TAG);
        if (radariGeofencingFragment == null) {
            radariGeofencingFragment = new RadariGeofencingFragment();
            // commitNow attaches the fragment synchronously, so the switch handler below can use
            // it at once.
            getSupportFragmentManager().beginTransaction().add(radariGeofencingFragment, RADARI_FRAGMENT_TAG).commitNow();
        }

        setViews();
        // The presenter is attached only after the views are found and wired, since it answers
        // through the View methods below.
        presenter.attach(this);
    }

    private void setViews() {
        // Stored values decide the start state: radar alerts default to off, news push to on.
        sw_radari.setChecked(keystore.getBoolean(Keystore.Key.IS_PUSH_RADARI, false));
        sw_vijesti.setChecked(keystore.getBoolean(Keystore.Key.IS_PUSH_VIJESTI, true));

        // The fragment writes IS_PUSH_RADARI true once the service is started; turning alerts off
        // stops the service, which also writes false when it is destroyed.
        compositeDisposable.add(RxCompoundButton.checkedChanges(sw_radari).skipInitialValue()
                .subscribe(on -> {
                    if (on) {
                        radariGeofencingFragment.startRadariGeofencingServiceForeground();
                    } else {
                        stopService(new Intent(this, RadariGeofencingForegroundService.class));
                        // false is written here as well as by the service, so the stored value is
                        // false even before the service is destroyed.
                        spremiPostavku(Keystore.Key.IS_PUSH_RADARI, false);
                    }
                }));

        compositeDisposable.add(RxCompoundButton.checkedChanges(sw_vijesti).skipInitialValue()
                .subscribe(on -> spremiPostavku(Keystore.Key.IS_PUSH_VIJESTI, on)));

        compositeDisposable.add(RxView.clicks(bt_spremi).subscribe(o -> {
            // & and not &&, so every invalid field gets its message at once.
            boolean valid = provjeri(et_ime, !ValidatorUtils.isEmpty(et_ime.getText()), R.string.field_empty_message)
                    & provjeri(et_prezime, !ValidatorUtils.isEmpty(et_prezime.getText()), R.string.field_empty_message)
                    & provjeri(et_telefon, ValidatorUtils.isPhoneValid(et_telefon.getText()), R.string.phone_invalid_message)
                    & provjeri(et_mail, ValidatorUtils.isValidEmail(et_mail.getText()), R.string.mail_invalid_message);
            if (valid) {
                // Values are sent trimmed; they were validated on the raw text.
                presenter.changeUserDetails(et_ime.getText().toString().trim(), et_prezime.getText().toString().trim(),
                        et_telefon.getText().toString().trim(), et_mail.getText().toString().trim());
            }
        }));

        compositeDisposable.add(RxView.clicks(bt_mojeVozilo).subscribe(o -> prikaziMojaVozila()));

        compositeDisposable.add(RxView.clicks(bt_odjava).subscribe(o -> BihamkApp.get(this).logout(this)));
    }

    /** The stored vehicles, named as roadside help names them: a tap changes one, the button adds another. */
    private void prikaziMojaVozila() {
        List<Vozilo> vozila = DodajVoziloActivity.getMojaVozila(this);
        // With no stored vehicles, the dialog shows only its title and buttons.
        String[] nazivi = new String[vozila.size()];
        for (int i = 0; i < nazivi.length; i++) {
            // Each row reads "marka - model (registracija)".
            nazivi[i] = vozila.get(i).getMarka() + " - " + vozila.get(i).getModel() + " (" + vozila.get(i).getRegistracija() + ")";
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.postavke_moje_vozilo)
                .setItems(nazivi, (dialog, which) -> otvoriVozilo(which))
                .setPositiveButton(R.string.postavke_dodaj_vozilo, (dialog, which) -> otvoriVozilo(-1))
                .setNegativeButton(R.string.dialogCancel, null)
                .show();
    }

    // "zatrazipomoc" 0: after saving, the vehicle screen finishes and settings shows again.
    private void otvoriVozilo(int izmijeniVozilo) {
        startActivity(new Intent(this, DodajVoziloActivity.class).putExtra("zatrazipomoc", 0).putExtra("izmijenivozilo", izmijeniVozilo));
    }

    private boolean provjeri(EditText field, boolean valid, int messageId) {
        // A valid field clears any earlier error with null.
        field.setError(valid ? null : getString(messageId));
        return valid;
    }

    private void spremiPostavku(Keystore.Key key, boolean value) {
        // Changes go between edit and saveChanges; put alone does not store them.
        keystore.edit();
        keystore.put(key, value);
        keystore.saveChanges();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with this code are forwarded to the fragment; super still receives every
        // result.
        if (requestCode == GOOGLE_API_AVAILABILITY_REQUEST_CODE) {
            radariGeofencingFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so it no longer calls back into views that are going
        // away; dispose then ends every Rx subscription made in setViews.
        presenter.detach();
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void showLoading(boolean show) {
        // While loading, every input and the save button are disabled, so no second change can be
        // sent during a request.
        pb_loading.setVisibility(show ? View.VISIBLE : View.GONE);
        et_ime.setEnabled(!show);
        et_prezime.setEnabled(!show);
        et_telefon.setEnabled(!show);
        et_mail.setEnabled(!show);
        bt_spremi.setEnabled(!show);
    }

    @Override
    public void showUser(UserModel model) {
        // A guest has no member number to show.
        tv_clanskiBroj.setVisibility(model.isMember() ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so the field is already filled if the same screen
        // later shows a member.
        tv_clanskiBroj.setText(getString(R.string.postavke_clanski_broj, model.getMemberNo()));
        et_ime.setText(model.getFirstName());
        et_prezime.setText(model.getLastName());
        et_telefon.setText(model.getPhone());
        et_mail.setText(model.getEmail());
    }

    @Override
    public void showErrorLoadingUser() {
        Toast.makeText(this, getString(R.string.postavke_user_not_loaded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserDetailsChanged() {
        Toast.makeText(this, getString(R.string.postavke_user_changed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorChangingUserDetails() {
        Globals.getErrorDialog(this, getString(R.string.postavke_user_not_changed)).show();
    }

    @Override
    public void showNetworkError() {
        Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
    }
}
