/*
 * Robolectric tests of member log-in (FirstRunClanActivity), guest sign-up (FirstRunGostActivity),
 * their welcome screens, and the CRM token's renewal through CRMService, all against StubServer.
 * The server starts once for the class. Before each test the Keystore and the auth preferences
 * holding crm_token and crm_token_exp are cleared, so each test starts as a fresh install. logIn
 * types a member number and birth-date digits, ticks the terms and waits for either a next screen
 * or a shown dialog. assertRefused builds on logIn and checks that nothing was stored as logged
 * in. Field validation is debounced, so the guest tests advance the main looper by 500 ms after
 * each entry.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static ba.bstelecom.ba.bihamkapp.TestSupport.idle;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.presentation.clanstvo.UclaniSeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FRMarketingClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FRMarketingGostActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost.FirstRunGostActivity;
import ba.bstelecom.ba.bihamkapp.utils.Constants;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Member log-in, guest sign-up and the CRM token's renewal, through the login screens against the CRM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new instance per test, so these are looked up again for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Keystore keystore = Keystore.getInstance(app);

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the class and never reset here, so CRM data such as the guest list
        // grows across tests.
        StubServer.start();
    }

    @Before
    public void freshInstall() {
        keystore.clear();
        // commit() writes synchronously, so the cleared token is gone before the test reads the
        // preferences.
        authPref().edit().clear().commit();
    }

    @Test
    public void memberLogsIn() {
        FirstRunClanActivity login = logIn("10001", "12041985");
        // Eight typed digits, day then month then year, appear in the field with dots inserted by
        // the field itself.
        assertEquals("12.04.1985.", text(login, R.id.tiet_date_of_birth_clan2));
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(FRMarketingClanActivity.class.getName(), welcome.getComponent().getClassName());

        // A successful login leaves both a token and its expiry in the auth preferences.
        assertFalse(authPref().getString("crm_token", "").isEmpty());
        assertFalse(authPref().getString("crm_token_exp", "").isEmpty());
        assertEquals("10001", keystore.getString(Keystore.Key.CLANSKI_BROJ, null));
        assertEquals("1985-04-12", keystore.getString(Keystore.Key.DATUM_RODJENJA, null));
        assertEquals("Hodžić", keystore.getString(Keystore.Key.PREZIME, null));
        assertEquals(5, keystore.getInt(Keystore.Key.MEMBERSHIP_TYPE_ID, 0));
        assertEquals("2099-12-31", keystore.getString(Keystore.Key.MEMBERSHIP_EXP, null));
        assertTrue(keystore.getBoolean(Keystore.Key.IS_CLAN, false));
        // The default true means this passes only if login actually wrote false.
        assertFalse(keystore.getBoolean(Keystore.Key.IS_FIRST_RUN, true));

        // Built from the started intent, so the welcome screen receives whatever that intent
        // carries.
        Activity welcomeScreen = Robolectric.buildActivity(FRMarketingClanActivity.class, welcome).setup().get();
        welcomeScreen.findViewById(R.id.marketingClanDalje).performClick();
        assertEquals(GlavniMeniActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginsLeaveTheFirstRun() {
        // No network: every new connection goes through a proxy whose name does not resolve (first,
        // while the app has no open connection it could reuse).
        System.setProperty("http.proxyHost", "no-network.invalid");
        try {
            assertRefused("10001", "12041985", R.string.no_internet_connection_msg);
        } finally {
            System.clearProperty("http.proxyHost");
        }
        // The right member with wrong birth digits gets the general login failure, not the
        // membership message.
        assertRefused("10001", "13041985", R.string.loginFailed);
        assertRefused("10003", "20021950", R.string.loginFaileMembershipTypeExpired);
        assertRefused("10004", "15071990", R.string.loginFaileMembershipTypeExpired);
        // These membership types are refused by canLogin itself, separately from the screen.
        for (int type : new int[]{1, 2, 3, 4, 14}) assertFalse(Constants.MembershipType.canLogin(type));
    }

    @Test
    public void aPartOfTheBirthDateStartsNoLoginAndTheWholeOneThen() {
        FirstRunClanActivity login = Robolectric.buildActivity(FirstRunClanActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.tiet_member_number_clan)).setText("10001");
        // Only day and month are typed, so the date is incomplete.
        type(login.findViewById(R.id.tiet_date_of_birth_clan2), "1204");
        ((CheckBox) login.findViewById(R.id.checkbox_button)).setChecked(true);
        login.findViewById(R.id.bt_login_clan).performClick();
        // After idling no screen has started, so the partial date started no login.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The four year digits are inserted at the cursor after the earlier four, completing the
        // date, and the same click now logs in.
        type(login.findViewById(R.id.tiet_date_of_birth_clan2), "1985");
        login.findViewById(R.id.bt_login_clan).performClick();
        // await returns the intent once getNextStartedActivity gives a non-null one.
        Intent welcome = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FRMarketingClanActivity.class.getName(), welcome.getComponent().getClassName());
    }

    @Test
    public void datePickerFillsTheFieldAndTermsOpen() {
        FirstRunClanActivity login = Robolectric.buildActivity(FirstRunClanActivity.class).setup().get();
        login.findViewById(R.id.tiet_date_of_birth_clan).performClick();
        // The picker is a fragment tagged datePickerSpinner; its view only exists after the
        // transaction runs, hence the await.
        View picker = await(() -> {
            androidx.fragment.app.Fragment fragment = login.getSupportFragmentManager().findFragmentByTag("datePickerSpinner");
            return fragment == null ? null : fragment.getView();
        });
        ((DatePicker) picker.findViewById(R.id.dialog_date_datePicker)).updateDate(1985, 3, 12);
        picker.findViewById(R.id.dialog_date_ok).performClick();
        assertEquals("12.04.1985.", text(login, R.id.tiet_date_of_birth_clan));

        ArrayList<View> terms = new ArrayList<>();
        // The terms link is found by its visible text; the first match is clicked.
        login.getWindow().getDecorView().findViewsWithText(terms, "uvjete korištenja", View.FIND_VIEWS_WITH_TEXT);
        terms.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the GDPR text in the platform's message view.
        assertEquals(login.getString(R.string.gdprText), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void guestSignsUp() {
        FirstRunGostActivity signUp = Robolectric.buildActivity(FirstRunGostActivity.class).setup().get();
        View button = signUp.findViewById(R.id.bt_login_gost);
        // Lets any debounce pending from setup pass before the first entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        enter(signUp, R.id.tiet_firstname_gost, "Amra");
        // Clearing a field that had text raises the empty-field error once the debounce passes.
        enter(signUp, R.id.tiet_firstname_gost, "");
        assertEquals(signUp.getString(R.string.field_empty_message), error(signUp, R.id.til_firstname_gost));
        enter(signUp, R.id.tiet_firstname_gost, "Amra");
        assertNull(error(signUp, R.id.til_firstname_gost));
        enter(signUp, R.id.tiet_lastname_gost, "Hodžić");
        enter(signUp, R.id.tiet_email_gost, "amra.mail.example");
        assertEquals(signUp.getString(R.string.mail_invalid_message), error(signUp, R.id.til_email_gost));
        enter(signUp, R.id.tiet_phone_gost, "12");
        assertEquals(signUp.getString(R.string.phone_invalid_message), error(signUp, R.id.til_phone_gost));
        enter(signUp, R.id.tiet_email_gost, "amra@mail.example");
        enter(signUp, R.id.tiet_phone_gost, "061 234 567");
        assertNull(error(signUp, R.id.til_email_gost));
        // With every field valid, the button still stays disabled until the terms box is ticked.
        assertFalse(button.isEnabled());
        ((CheckBox) signUp.findViewById(R.id.checkbox_button)).setChecked(true);
        assertTrue(button.isEnabled());

        button.performClick();
        Intent welcome = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FRMarketingGostActivity.class.getName(), welcome.getComponent().getClassName());
        // The last guest is taken because the CRM is not reset between tests in this class.
        Map<String, Object> guest = StubServer.crm().guests().get(StubServer.crm().guests().size() - 1);
        assertEquals("061 234 567", guest.get("mobile"));
        assertEquals("amra@mail.example", guest.get("email"));
        assertEquals("Amra", keystore.getString(Keystore.Key.IME, null));
        assertEquals("061 234 567", keystore.getString(Keystore.Key.TELEFON, null));
        // A guest is stored with member number "00000".
        assertEquals("00000", keystore.getString(Keystore.Key.CLANSKI_BROJ, null));
        assertFalse(keystore.getBoolean(Keystore.Key.IS_FIRST_RUN, true));

        Activity welcomeScreen = Robolectric.buildActivity(FRMarketingGostActivity.class, welcome).setup().get();
        // The two welcome buttons lead to the membership screen and to the main menu.
        welcomeScreen.findViewById(R.id.marketingPostaniClan).performClick();
        assertEquals(UclaniSeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        welcomeScreen.findViewById(R.id.marketingGostPreskoci).performClick();
        assertEquals(GlavniMeniActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOrExpiredTokenIsRenewed() throws IOException {
        // Stored as a member's login stores them, with a token the CRM never gave.
        keystore.edit();
        keystore.put(Keystore.Key.CLANSKI_BROJ, "10001");
        keystore.put(Keystore.Key.DATUM_RODJENJA, "1985-04-12");
        keystore.saveChanges();
        authPref().edit().putString("crm_token", "wrong").commit();
        CRMService crm = BihamkApp.get(app).getCrmService();
        MemberAuthDetails member = new MemberAuthDetails("10001", "1985-04-12");

        // The call still returns the member despite the bad token, and a different token is stored
        // afterwards.
        assertEquals("Amra", crm.getMemberDetails(member).execute().body().getMember().getFirstName());
        String renewed = authPref().getString("crm_token", "");
        assertNotEquals("wrong", renewed);

        // After the CRM expires its tokens, the next call must still return 200 and store yet
        // another token.
        StubServer.crm().expireTokens();
        assertEquals(200, crm.getMemberDetails(member).execute().code());
        assertNotEquals(renewed, authPref().getString("crm_token", ""));
    }

    /** Fills the member login, ticks the terms and logs in; waits for the next screen or an error dialog. */
    private FirstRunClanActivity logIn(String memberNo, String dateOfBirthDigits) {
        // The next two steps use different routes on purpose: the member number is set directly,
        // while the date is typed key by key so the field's formatting runs.
        FirstRunClanActivity login = Robolectric.buildActivity(FirstRunClanActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.tiet_member_number_clan)).setText(memberNo);
        type(login.findViewById(R.id.tiet_date_of_birth_clan2), dateOfBirthDigits);
        View button = login.findViewById(R.id.bt_login_clan);
        // The button is disabled until the terms box is ticked, even with both fields filled.
        assertFalse(button.isEnabled());
        ((CheckBox) login.findViewById(R.id.checkbox_button)).setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();
        // Waits for either outcome without consuming it: peek leaves the started activity for the
        // caller, and a dialog counts only while shown.
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    private void assertRefused(String memberNo, String dateOfBirthDigits, int message) {
        logIn(memberNo, dateOfBirthDigits);
        // A refused login starts no screen and leaves IS_FIRST_RUN at its default.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(keystore.getBoolean(Keystore.Key.IS_FIRST_RUN, true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        // Dismissed so the next call's await does not stop early on this still-shown dialog.
        dialog.dismiss();
    }

    /** Types as a keyboard does: each key at the cursor. */
    private static void type(EditText field, String keys) {
        // Each character is inserted separately so the field's text watchers see every key. A
        // selection start of -1, when there is no cursor, is treated as position 0.
        for (char key : keys.toCharArray()) field.getText().insert(Math.max(field.getSelectionStart(), 0), String.valueOf(key));
    }

    /** Sets a field's text and lets the 500 ms validation debounce pass. */
    private static void enter(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        // Advances the main looper by the debounce so the validation result is set before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String error(Activity activity, int layout) {
        // Guest errors sit on the TextInputLayout, not on the EditText as on the settings screen.
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private SharedPreferences authPref() {
        // The same file where SettingsTest checks that logout removes the token.
        return app.getSharedPreferences("ba.bstelecom.ba.bihamkapp", Context.MODE_PRIVATE);
    }
}
