/*
 * Robolectric tests of the settings screen (PostavkeActivity) against the CRM served by
 * StubServer. setUp resets the CRM and rewrites the Keystore with one member profile, so each test
 * starts from the same stored user. Each test opens the screen through open(), which waits until
 * the form is enabled, meaning loading has finished. save() fills the form, sends it, and waits
 * for the answer. The Keystore is then compared with assertStored, and the CRM's record or the
 * shown message is checked. The tests cover showing the profile, an accepted and a refused change,
 * a network failure, field validation, switching radar alerts on and off, and logout.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static ba.bstelecom.ba.bihamkapp.TestSupport.shownDialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;
import ba.bstelecom.ba.bihamkapp.services.geofencing.RadariGeofencingForegroundService;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Settings: the stored member's profile, its change through the CRM stand-in, radar alerts, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Member number written to the Keystore in setUp; the CRM record read through
     * member(MEMBER_NO) is keyed by it.
     */
    private static final String MEMBER_NO = "10001";

    private Application app;
    private Keystore keystore;

    @Before
    public void setUp() throws IOException {
        StubServer.start();
        // Resetting drops profile changes made by an earlier test, so profileChanges() and the
        // record's fields reflect only the current test.
        StubServer.crm().reset();
        app = RuntimeEnvironment.getApplication();
        keystore = Keystore.getInstance(app);
        // Clearing first leaves only the keys written below, so a flag such as IS_PUSH_RADARI set
        // by another test cannot leak in.
        keystore.clear();
        // The puts sit between edit() and saveChanges(), the same order LoginTest uses when it
        // stores a member.
        keystore.edit();
        keystore.put(Keystore.Key.IS_CLAN, true);
        keystore.put(Keystore.Key.CLANSKI_BROJ, MEMBER_NO);
        // The stored date of birth must match the CRM's record for a change to be accepted; the
        // second half of theProfileChangesOnlyWhenTheCrmAccepts breaks exactly this match.
        keystore.put(Keystore.Key.DATUM_RODJENJA, "1985-04-12");
        keystore.put(Keystore.Key.IME, "Amra");
        keystore.put(Keystore.Key.PREZIME, "Hodžić");
        keystore.put(Keystore.Key.TELEFON, "061111222");
        keystore.put(Keystore.Key.MAIL, "amra.hodzic@mail.example");
        keystore.saveChanges();
    }

    @Test
    public void showsTheStoredUser() {
        PostavkeActivity activity = open();
        assertEquals("Amra", text(activity, R.id.et_postavke_ime));
        assertEquals("Hodžić", text(activity, R.id.et_postavke_prezime));
        assertEquals("061111222", text(activity, R.id.et_postavke_telefon));
        assertEquals("amra.hodzic@mail.example", text(activity, R.id.et_postavke_mail));
        // The label holds the number inside other text, so only containment is checked.
        assertTrue(text(activity, R.id.tv_postavke_clanski_broj).contains(MEMBER_NO));
    }

    @Test
    public void theProfileChangesOnlyWhenTheCrmAccepts() {
        PostavkeActivity activity = open();
        save(activity, "Amina", "Hodžić Kovač", "061999888", "amina@mail.example");
        // An accepted save must reach both sides: the Keystore holds the new values, and the CRM
        // record's mobile and email fields hold them too.
        assertStored("Amina", "Hodžić Kovač", "061999888", "amina@mail.example");
        assertEquals("061999888", StubServer.crm().member(MEMBER_NO).get("mobile"));
        assertEquals("amina@mail.example", StubServer.crm().member(MEMBER_NO).get("email"));
        assertEquals(activity.getString(R.string.postavke_user_changed), ShadowToast.getTextOfLatestToast());

        // The CRM's record no longer matches the stored date of birth, so it answers false.
        StubServer.crm().member(MEMBER_NO).put("dateOfBirth", "1985-04-13");
        save(activity, "Neko", "Drugi", "062000111", "neko@mail.example");
        // After the refusal the Keystore still holds the values from the first, accepted save, not
        // those just typed.
        assertStored("Amina", "Hodžić Kovač", "061999888", "amina@mail.example");
        assertDialogSays(activity.getString(R.string.postavke_user_not_changed));
    }

    @Test
    public void aNetworkErrorLeavesTheProfile() throws IOException {
        PostavkeActivity activity = open();
        // With the server down, the save request fails at the connection. The finally block
        // restarts the server even if save() throws an assertion error.
        StubServer.stop();
        try {
            save(activity, "Amina", "Hodžić", "061999888", "amina@mail.example");
        } finally {
            StubServer.start();
        }
        // The Keystore keeps the setUp profile, and a dialog reports the missing connection.
        assertStored("Amra", "Hodžić", "061111222", "amra.hodzic@mail.example");
        assertDialogSays(activity.getString(R.string.no_internet_connection_msg));
    }

    @Test
    public void invalidFieldsAreMarkedAndNotSent() {
        PostavkeActivity activity = open();
        // Worked case: a blank first name gets the empty-field error, "12" is too short for a
        // phone, and a mail without an @ is invalid. The last name is valid, so its field has no
        // error.
        fill(activity, " ", "Hodžić", "12", "amra.mail.example");
        activity.findViewById(R.id.bt_postavke_spremi).performClick();
        assertEquals(activity.getString(R.string.field_empty_message), error(activity, R.id.et_postavke_ime));
        assertNull(error(activity, R.id.et_postavke_prezime));
        assertEquals(activity.getString(R.string.phone_invalid_message), error(activity, R.id.et_postavke_telefon));
        assertEquals(activity.getString(R.string.mail_invalid_message), error(activity, R.id.et_postavke_mail));
        // The form stayed enabled and the CRM recorded no change, so validation stopped the
        // request before it was sent.
        assertTrue(activity.findViewById(R.id.et_postavke_ime).isEnabled());
        assertTrue(StubServer.crm().profileChanges().isEmpty());
    }

    @Test
    public void radarAlertsOnAndOff() {
        // Location permission is granted before the screen opens, so the switch runs with access
        // present.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PostavkeActivity activity = open();
        View radari = activity.findViewById(R.id.sw_postavke_radari);

        radari.performClick();
        // Idling the main looper runs the work the click posted, so the service start is recorded
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(SettingsTest::isRadarService).findFirst().orElse(null);
        assertNotNull(started);
        // The started intent must carry the same action the service's own start intent uses.
        assertEquals(RadariGeofencingForegroundService.getStartIntent(app).getAction(), started.getAction());
        assertTrue(keystore.getBoolean(Keystore.Key.IS_PUSH_RADARI, false));

        radari.performClick();
        Intent stopped;
        // Stopped services are consumed in order until the radar one is found or none remain,
        // skipping services stopped by the SDKs.
        do {
            stopped = shadowOf(app).getNextStoppedService();
        } while (stopped != null && !isRadarService(stopped));
        assertNotNull(stopped);
        // The default true makes this pass only if false was actually written, just as default
        // false does for the check above.
        assertFalse(keystore.getBoolean(Keystore.Key.IS_PUSH_RADARI, true));
    }

    @Test
    public void logoutClearsTheStoresAndReturnsToTheStart() {
        // Writes a token into the preferences file where LoginTest finds crm_token, so logout is
        // shown to empty that file too.
        app.getSharedPreferences("ba.bstelecom.ba.bihamkapp", 0).edit().putString("crm_token", "t").commit();
        PostavkeActivity activity = open();
        activity.findViewById(R.id.bt_postavke_odjava).performClick();
        assertTrue(keystore.getSharedPreference().getAll().isEmpty());
        assertTrue(app.getSharedPreferences("ba.bstelecom.ba.bihamkapp", 0).getAll().isEmpty());
        // Logout must start MainActivity as its next activity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The SDKs start services of their own, so the radar alert service is picked out by name. */
    private static boolean isRadarService(Intent intent) {
        // Intents without a component are skipped, which also avoids calling getClassName on null.
        return intent.getComponent() != null
                && RadariGeofencingForegroundService.class.getName().equals(intent.getComponent().getClassName());
    }

    private static PostavkeActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // loading has begun.
        PostavkeActivity activity = Robolectric.buildActivity(PostavkeActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.et_postavke_ime).isEnabled());
        return activity;
    }

    /**
     * Only sets the texts; sending is left to the caller, so invalid input can be checked without
     * a request.
     */
    private static void fill(PostavkeActivity activity, String firstName, String lastName, String phone, String email) {
        ((EditText) activity.findViewById(R.id.et_postavke_ime)).setText(firstName);
        ((EditText) activity.findViewById(R.id.et_postavke_prezime)).setText(lastName);
        ((EditText) activity.findViewById(R.id.et_postavke_telefon)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_postavke_mail)).setText(email);
    }

    /** Sends the form and waits until the screen is enabled again, i.e. the answer is shown. */
    private static void save(PostavkeActivity activity, String firstName, String lastName, String phone, String email) {
        fill(activity, firstName, lastName, phone, email);
        activity.findViewById(R.id.bt_postavke_spremi).performClick();
        // The form must be disabled right after the click, or the await below could pass at once
        // without waiting for the answer.
        assertFalse(activity.findViewById(R.id.et_postavke_ime).isEnabled());
        await(() -> activity.findViewById(R.id.et_postavke_ime).isEnabled());
    }

    /**
     * Reads with default null, so a missing key fails against any expected string.
     */
    private void assertStored(String firstName, String lastName, String phone, String email) {
        assertEquals(firstName, keystore.getString(Keystore.Key.IME, null));
        assertEquals(lastName, keystore.getString(Keystore.Key.PREZIME, null));
        assertEquals(phone, keystore.getString(Keystore.Key.TELEFON, null));
        assertEquals(email, keystore.getString(Keystore.Key.MAIL, null));
    }

    private static void assertDialogSays(String message) {
        // shownDialogMessage comes from TestSupport and reads the message of the dialog shown
        // last.
        assertEquals(message, shownDialogMessage());
    }

    private static String error(PostavkeActivity activity, int id) {
        // getError is null when the field has no error, and null is returned for that case, so
        // assertNull can check a valid field.
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
