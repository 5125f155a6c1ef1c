/*
 * Tests the roadside help screen, the add/edit vehicle screen and the settings vehicle chooser
 * under Robolectric. Retrofit is instrumented and its Platform shadowed so that call results
 * arrive on the main looper. setUp starts the StubServer, resets its CRM, refills the Keystore
 * with a logged-in member and sets a last known GPS fix at 43.8563, 18.4131. Vehicles live as a
 * Gson JSON list under "moja_vozila" in the default shared preferences; storeVehicles writes it
 * and storedVehicles reads it back. The dialog helpers read ShadowDialog.getLatestDialog, so each
 * must run right after the action that opens its dialog.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static ba.bstelecom.ba.bihamkapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.DodajVoziloActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.Vozilo;
import ba.bstelecom.ba.bihamkapp.presentation.pomoc_na_cesti.PomocNaCestiActivity;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.server.StubServer;

/** Roadside help and the vehicles it uses, added in settings, for a logged-in member, through the CRM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = RoadsideTest.ShadowRetrofitPlatform.class)
public class RoadsideTest {

    /**
     * Retrofit hands enqueued calls' results to the main thread only when it finds the Dalvik VM;
     * on the JVM it would call back on OkHttp's thread. This gives it Android's main-thread executor.
     */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        /**
         * Each Retrofit callback is posted to the main looper through a Handler, so results apply
         * only when a test idles or awaits.
         */
        @Implementation
        protected Executor defaultCallbackExecutor() {
            Handler handler = new Handler(Looper.getMainLooper());
            return handler::post;
        }
    }

    /**
     * The three ints after the id are the brand, model and fuel ids sent to the CRM: OCTAVIA gives
     * carBrandId 2, carModelId 3 and fuelTypeId 2.
     */
    private static final Vozilo GOLF = new Vozilo(1, "Volkswagen", 1, "Golf", 1, "Benzin", "A12-K-345", 2008, "crna");
    private static final Vozilo OCTAVIA = new Vozilo(2, "Škoda", 3, "Octavia", 2, "Dizel", "E55-M-001", 2015, "siva");

    private Application app;
    private Keystore keystore;
    private ShadowLocationManager location;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        // Resetting the CRM between tests makes assistanceCases hold only the current test's
        // requests.
        StubServer.crm().reset();
        app = RuntimeEnvironment.getApplication();
        keystore = Keystore.getInstance(app);
        // All values are put between edit and saveChanges so they are stored together after the
        // clear.
        keystore.clear();
        keystore.edit();
        keystore.put(Keystore.Key.IS_CLAN, true);
        keystore.put(Keystore.Key.CLANSKI_BROJ, "10001");
        keystore.put(Keystore.Key.DATUM_RODJENJA, "1985-04-12");
        keystore.put(Keystore.Key.IME, "Amra");
        keystore.put(Keystore.Key.PREZIME, "Hodžić");
        keystore.put(Keystore.Key.TELEFON, "061111222");
        keystore.put(Keystore.Key.MEMBERSHIP_TYPE_ID, 5);
        keystore.put(Keystore.Key.MEMBERSHIP_EXP, "2099-12-31");
        keystore.saveChanges();

        location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix is stamped with the current time. Its coordinates appear in the SMS and in the
        // case description as longitude then latitude: 18.4131, 43.8563.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.8563);
        fix.setLongitude(18.4131);
        fix.setTime(System.currentTimeMillis());
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        open();
        // With the GPS provider on, opening the screen shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // With the provider off, the information dialog's right button closes it and starts the
        // system location settings.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        PomocNaCestiActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Informacija", text(dialog, R.id.custom_dialog_title));
        dialog.findViewById(R.id.custom_dialog_desni_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void callRoadHelpAfterConfirming() {
        PomocNaCestiActivity activity = open();
        // Clicking the first call layout reveals the second one, which holds the call button.
        activity.findViewById(R.id.layoutPozoviBihamk_1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPozoviBihamk_2).getVisibility());

        activity.findViewById(R.id.btnPozivBih).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The call button only asks for confirmation; the dial intent for number 0000 starts after
        // the right button is clicked.
        assertEquals(activity.getString(R.string.dialogPozoviBroj, "0000"), text(dialog, R.id.custom_dialog_message));
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.custom_dialog_desni_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000", dial.getDataString());
    }

    @Test
    public void helpSmsWithoutAVehicleLeadsToAddingOne() {
        PomocNaCestiActivity activity = open();
        activity.findViewById(R.id.layoutSMS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog, R.id.custom_dialog_message).startsWith("Niste popunili informacije o svom vozilu."));

        // The left button opens the vehicle screen in add mode (izmijenivozilo -1) and flags it as
        // coming from a help request (zatrazipomoc 1).
        dialog.findViewById(R.id.custom_dialog_lijevi_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DodajVoziloActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("zatrazipomoc", 0));
        assertEquals(-1, started.getIntExtra("izmijenivozilo", 0));
    }

    @Test
    public void helpSmsCarriesTheChosenVehicleAndTheLastFix() {
        storeVehicles(GOLF, OCTAVIA);
        PomocNaCestiActivity activity = open();
        activity.findViewById(R.id.layoutSMS).performClick();
        // Position 1 picks OCTAVIA.
        chooseVehicle(1, "Volkswagen - Golf (A12-K-345)", "Škoda - Octavia (E55-M-001)");

        // The choice is also saved in the Keystore: model id 3 and fuel Dizel.
        assertEquals(3, keystore.getInt(Keystore.Key.ID_MODEL_VOZILA, 0));
        assertEquals("Dizel", keystore.getString(Keystore.Key.VRSTA_GORIVA, null));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0000000000000", sms.getDataString());
        // The body joins the member's surname, name and number with the vehicle fields, then the
        // fix as longitude, latitude.
        assertEquals("Prez: Hodžić\nIme:Amra\nCl. br.:10001\nVozilo:Škoda-Octavia\nReg:E55-M-001\nGod:2015"
                + "\nGorivo:Dizel\nBoja:siva\nLok: 18.4131, 43.8563", sms.getStringExtra("sms_body"));
    }

    @Test
    public void addAVehicleFromTheCrmListsAndGoBack() {
        storeVehicles(GOLF);
        // Add mode coming from a help request, with GOLF already stored, so a save appends a
        // second vehicle.
        DodajVoziloActivity activity = Robolectric.buildActivity(DodajVoziloActivity.class,
                new Intent(app, DodajVoziloActivity.class).putExtra("zatrazipomoc", 1).putExtra("izmijenivozilo", -1))
                .setup().get();
        AdapterView<?> marka = activity.findViewById(R.id.spinnerVoziloMarka);
        AdapterView<?> model = activity.findViewById(R.id.spinnerVoziloModel);
        AdapterView<?> gorivo = activity.findViewById(R.id.spinnerVoziloGorivo);
        // The model list fills only after the CRM answers, so the test waits on it before reading
        // any spinner.
        await(() -> model.getCount() > 0);
        assertEquals(Arrays.asList("Volkswagen", "Škoda", "Renault"), items(marka.getAdapter()));
        assertEquals(Arrays.asList("Benzin", "Dizel", "Plin"), items(gorivo.getAdapter()));
        assertEquals(Arrays.asList("Golf", "Passat"), items(model.getAdapter()));
        // Choosing brand index 1 reloads the models from the CRM; idle lets that answer apply,
        // leaving one model.
        marka.setSelection(1);
        gorivo.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Octavia"), items(model.getAdapter()));

        EditText registracija = activity.findViewById(R.id.etVoziloRegistracija);
        EditText godina = activity.findViewById(R.id.etVoziloGodina);
        EditText boja = activity.findViewById(R.id.etVoziloBoja);
        registracija.setText("E55-M-001");
        // A colour of one space fails like the empty year, the registration passes, nothing is
        // stored and the screen stays open.
        boja.setText(" ");
        activity.findViewById(R.id.btnVoziloSacuvaj).performClick();
        assertEquals(activity.getString(R.string.field_empty_message), godina.getError().toString());
        assertEquals(activity.getString(R.string.field_empty_message), boja.getError().toString());
        assertNull(registracija.getError());
        assertEquals(1, storedVehicles().size());
        assertFalse(activity.isFinishing());

        godina.setText("2015");
        boja.setText("siva");
        activity.findViewById(R.id.btnVoziloSacuvaj).performClick();
        List<Vozilo> stored = storedVehicles();
        assertEquals(2, stored.size());
        // Comparing Gson JSON checks every serialised field of the appended vehicle against
        // OCTAVIA.
        assertEquals(new Gson().toJson(OCTAVIA), new Gson().toJson(stored.get(1)));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(PomocNaCestiActivity.class.getName(), back.getComponent().getClassName());
        // After saving, the screen returns to the help screen with FLAG_ACTIVITY_CLEAR_TOP and
        // finishes.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingReplacesTheVehicleInItsPlace() {
        storeVehicles(GOLF, OCTAVIA);
        DodajVoziloActivity activity = Robolectric.buildActivity(DodajVoziloActivity.class,
                new Intent(app, DodajVoziloActivity.class).putExtra("izmijenivozilo", 1)).setup().get();
        AdapterView<?> model = activity.findViewById(R.id.spinnerVoziloModel);
        await(() -> model.getCount() > 0);
        idle();
        EditText boja = activity.findViewById(R.id.etVoziloBoja);
        assertEquals("siva", boja.getText().toString());
        boja.setText("bijela");
        activity.findViewById(R.id.btnVoziloSacuvaj).performClick();

        List<Vozilo> stored = storedVehicles();
        assertEquals(2, stored.size());
        assertEquals(new Gson().toJson(new Vozilo(2, "Škoda", 3, "Octavia", 2, "Dizel", "E55-M-001", 2015, "bijela")),
                new Gson().toJson(stored.get(1)));
        // In edit mode without zatrazipomoc, saving only finishes; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAddAndChangeTheVehiclesThatTheHelpSmsOffers() {
        PostavkeActivity settings = Robolectric.buildActivity(PostavkeActivity.class).setup().get();
        // Three saves in sequence: add with brand 0, edit row 0 to a new registration and colour,
        // then add with brand 1. The final list is 2 vehicles.
        saveVehicle(fromSettings(settings, -1), 0, "A12-K-345", "2008", "crna");
        saveVehicle(fromSettings(settings, 0, "Volkswagen - Golf (A12-K-345)"), 0, "A12-K-999", "2008", "bijela");
        saveVehicle(fromSettings(settings, -1, "Volkswagen - Golf (A12-K-999)"), 1, "E55-M-001", "2015", "siva");

        List<Vozilo> stored = storedVehicles();
        assertEquals(2, stored.size());
        assertEquals(new Gson().toJson(new Vozilo(1, "Volkswagen", 1, "Golf", 1, "Benzin", "A12-K-999", 2008, "bijela")),
                new Gson().toJson(stored.get(0)));
        // The second vehicle has fuel id 1 because saveVehicle never changes the fuel spinner;
        // model 3 is the first model of brand 2.
        assertEquals(new Gson().toJson(new Vozilo(2, "Škoda", 3, "Octavia", 1, "Benzin", "E55-M-001", 2015, "siva")),
                new Gson().toJson(stored.get(1)));

        PomocNaCestiActivity activity = open();
        activity.findViewById(R.id.layoutSMS).performClick();
        chooseVehicle(0, "Volkswagen - Golf (A12-K-999)", "Škoda - Octavia (E55-M-001)");
        // Row 0 now carries the edited registration and colour into the SMS.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body")
                .contains("\nVozilo:Volkswagen-Golf\nReg:A12-K-999\nGod:2008\nGorivo:Benzin\nBoja:bijela\n"));
    }

    @Test
    public void enterTheIncidentLocationFromTheCrmLists() {
        PomocNaCestiActivity activity = open();
        activity.findViewById(R.id.etNalogLokacija).performClick();
        // The location dialog opens only after its country and city lists arrive, so the test
        // waits for it.
        Dialog dialog = awaitLocationDialog();
        AdapterView<?> drzave = dialog.findViewById(R.id.spinnerNalogLokacijeCountries);
        AutoCompleteTextView gradovi = dialog.findViewById(R.id.spinnerNalogLokacijeCities);
        idle();
        // The first country's cities load with the dialog; choosing country index 1 reloads them
        // to that country's two cities.
        assertEquals(Arrays.asList("Bosna i Hercegovina", "Hrvatska", "Srbija"), items(drzave.getAdapter()));
        assertEquals(Arrays.asList("Sarajevo", "Mostar", "Banja Luka"), items(gradovi.getAdapter()));
        drzave.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Zagreb", "Split"), items(gradovi.getAdapter()));

        ((EditText) dialog.findViewById(R.id.etNalogLokacija)).setText("Ilica 1");
        // Saving without a place or a city shows the required-fields dialog; dismissing it leaves
        // the location dialog open.
        dialog.findViewById(R.id.btnNalogLokacijeSacuvaj).performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.populateNotNullFields), text(error, R.id.custom_dialog_message));
        error.findViewById(R.id.custom_dialog_desni_button).performClick();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etNalogMjesto)).setText("Donji grad");
        pickCity(gradovi, 1);
        dialog.findViewById(R.id.btnNalogLokacijeSacuvaj).performClick();
        assertFalse(dialog.isShowing());
        // The field shows street, place, city and then the country in brackets.
        assertEquals("Ilica 1, Donji grad, Split (Hrvatska)", text(activity, R.id.etNalogLokacija));
    }

    @Test
    public void sendTheAssistanceRequest() {
        storeVehicles(GOLF, OCTAVIA);
        PomocNaCestiActivity activity = open();
        // Sending with no location or description shows the required-fields dialog before any
        // vehicle is asked for.
        activity.findViewById(R.id.btnPosaljiNalog).performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.populateNotNullFields), text(error, R.id.custom_dialog_message));
        error.findViewById(R.id.custom_dialog_desni_button).performClick();

        enterLocation(activity);
        ((EditText) activity.findViewById(R.id.etNalogOpisProblema)).setText("Pukla guma");
        ((EditText) activity.findViewById(R.id.etNalogNapomena)).setText("Ispred pošte");
        activity.findViewById(R.id.btnPosaljiNalog).performClick();
        // The send asks for a vehicle; after the choice the status layout shows at once, and the
        // text changes once the CRM answers.
        chooseVehicle(1, "Volkswagen - Golf (A12-K-345)", "Škoda - Octavia (E55-M-001)");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutStatusNaloga).getVisibility());
        await(() -> text(activity, R.id.tvStatusNaloga).startsWith("Nalog "));

        assertEquals("Nalog je uspješno poslan. Naši tehničari će uskoro biti na datoj lokaciji. Molimo pričekajte.",
                text(activity, R.id.tvStatusNaloga));
        assertEquals(1, StubServer.crm().assistanceCases().size());
        Map<String, Object> sent = StubServer.crm().assistanceCases().get(0);
        assertEquals("Hodžić", sent.get("lastName"));
        assertEquals("Amra", sent.get("firstName"));
        assertEquals("061111222", sent.get("mobile"));
        assertEquals("10001", sent.get("memberNo"));
        // Numbers in the recorded case are read as Long.
        assertEquals(5L, sent.get("membershipTypeId"));
        assertEquals("2099-12-31", sent.get("membershipExpirationDate"));
        // Country id 2 and city id 5 come from choosing country index 1 and city index 1 in the
        // dialog.
        assertEquals(2L, sent.get("countryId"));
        assertEquals(5L, sent.get("cityId"));
        assertEquals("Ilica 1, Donji grad", sent.get("adress"));
        assertEquals("Ispred pošte", sent.get("remark"));
        // The description is the problem text followed by the fix as longitude, latitude.
        assertEquals("Pukla guma 18.4131, 43.8563", sent.get("description"));
        assertEquals(2L, sent.get("carBrandId"));
        assertEquals(3L, sent.get("carModelId"));
        assertEquals(2015L, sent.get("productionYear"));
        assertEquals("siva", sent.get("color"));
        assertEquals(2L, sent.get("fuelTypeId"));
        assertEquals("E55-M-001", sent.get("carRegistrationNo"));
    }

    @Test
    public void aRefusedRequestShowsTheFailureText() {
        // The CRM refuses a case without a mobile number.
        keystore.edit();
        keystore.put(Keystore.Key.TELEFON, "");
        keystore.saveChanges();
        storeVehicles(GOLF);
        PomocNaCestiActivity activity = open();
        enterLocation(activity);
        ((EditText) activity.findViewById(R.id.etNalogOpisProblema)).setText("Pukla guma");
        activity.findViewById(R.id.btnPosaljiNalog).performClick();
        chooseVehicle(0, "Volkswagen - Golf (A12-K-345)");
        await(() -> text(activity, R.id.tvStatusNaloga).startsWith("Nalog "));

        assertEquals("Nalog nije uspješno poslan. Pokušajte ponovo kasnije.", text(activity, R.id.tvStatusNaloga));
        // A refused request records no case in the CRM.
        assertTrue(StubServer.crm().assistanceCases().isEmpty());
    }

    /** Opens "Moje vozilo" in settings, checks its rows and taps one, or "Dodaj vozilo" for -1; the vehicle screen opens. */
    private static DodajVoziloActivity fromSettings(PostavkeActivity settings, int row, String... rows) {
        settings.findViewById(R.id.bt_postavke_moje_vozilo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(rows), items(dialog.getListView().getAdapter()));
        // A negative row adds a vehicle through the positive button; otherwise the list row at
        // that index is clicked.
        if (row < 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.getListView().performItemClick(null, row, row);
        }
        idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // From settings, zatrazipomoc is 0 and izmijenivozilo equals row, so -1 means add; the
        // defaults -1 and -2 make a missing extra fail.
        assertEquals(0, started.getIntExtra("zatrazipomoc", -1));
        assertEquals(row, started.getIntExtra("izmijenivozilo", -2));
        return Robolectric.buildActivity(DodajVoziloActivity.class, started).setup().get();
    }

    /** Fills the vehicle screen (the brand's first model, the first fuel) and saves; it goes back to settings. */
    private static void saveVehicle(DodajVoziloActivity activity, int marka, String registracija, String godina, String boja) {
        AdapterView<?> model = activity.findViewById(R.id.spinnerVoziloModel);
        // Waits for the CRM model list, then idles so the prefilled values bind before the brand
        // is changed.
        await(() -> model.getCount() > 0);
        idle();
        ((AdapterView<?>) activity.findViewById(R.id.spinnerVoziloMarka)).setSelection(marka);
        // Idling lets the new brand's models load, so the first model is the one saved.
        idle();
        ((EditText) activity.findViewById(R.id.etVoziloRegistracija)).setText(registracija);
        ((EditText) activity.findViewById(R.id.etVoziloGodina)).setText(godina);
        ((EditText) activity.findViewById(R.id.etVoziloBoja)).setText(boja);
        activity.findViewById(R.id.btnVoziloSacuvaj).performClick();
        // Saving from settings finishes the screen without starting another.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static PomocNaCestiActivity open() {
        return Robolectric.buildActivity(PomocNaCestiActivity.class).setup().get();
    }

    /** Enters "Ilica 1, Donji grad" in Split, Hrvatska through the location dialog. */
    private static void enterLocation(PomocNaCestiActivity activity) {
        activity.findViewById(R.id.etNalogLokacija).performClick();
        Dialog dialog = awaitLocationDialog();
        idle();
        ((AdapterView<?>) dialog.findViewById(R.id.spinnerNalogLokacijeCountries)).setSelection(1);
        idle();
        ((EditText) dialog.findViewById(R.id.etNalogLokacija)).setText("Ilica 1");
        ((EditText) dialog.findViewById(R.id.etNalogMjesto)).setText("Donji grad");
        // City index 1 of the second country, the same choice as in enterLocationFromTheCrmLists.
        pickCity(dialog.findViewById(R.id.spinnerNalogLokacijeCities), 1);
        dialog.findViewById(R.id.btnNalogLokacijeSacuvaj).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Dialog awaitLocationDialog() {
        // The wait also requires the country spinner in the dialog, since another dialog may be
        // the latest one while the lists load.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.spinnerNalogLokacijeCountries) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a city as a tap on its drop-down row does: a list of the field's cities reports the click. */
    private static void pickCity(AutoCompleteTextView gradovi, int position) {
        // There is no drop-down row to click, so the field's listener is called directly, with a
        // ListView holding the field's adapter as the parent.
        ListView rows = new ListView(gradovi.getContext());
        rows.setAdapter(gradovi.getAdapter());
        gradovi.getOnItemClickListener().onItemClick(rows, null, position, position);
    }

    /** In the open vehicle chooser, checks the rows, picks one and confirms. */
    private static void chooseVehicle(int position, String... rows) {
        idle(); // the last location fix, asked for when the chooser opens, arrives on the main thread
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The rows are checked before the selection, then OK must close the chooser.
        AdapterView<?> vozila = chooser.findViewById(R.id.spinnerVozila);
        assertEquals(Arrays.asList(rows), items(vozila.getAdapter()));
        vozila.setSelection(position);
        chooser.findViewById(R.id.buttonOK).performClick();
        assertFalse(chooser.isShowing());
    }

    private void storeVehicles(Vozilo... vozila) {
        // commit writes synchronously, so the activity built next already sees the list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("moja_vozila", new Gson().toJson(Arrays.asList(vozila))).commit();
    }

    private List<Vozilo> storedVehicles() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The TypeToken keeps the generic list type for Gson; if the key is absent, the null
        // string yields null.
        return new Gson().fromJson(prefs.getString("moja_vozila", null), new TypeToken<ArrayList<Vozilo>>() {
        }.getType());
    }

    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is shown through String.valueOf, which uses its toString.
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    private static String text(PomocNaCestiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
