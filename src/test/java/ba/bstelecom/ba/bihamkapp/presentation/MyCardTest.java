/*
 * Drives the member card screens end to end against the StubServer, which is started once for the
 * class. Each test logs in through the member login activity and opens the card from the main
 * menu. It then checks the name, expiry, package, barcode, the renew button, bonuses and
 * interventions, and it checks the guest page once the login data is cleared. The Keystore is
 * cleared before every test and again before a test switches member, because login and put write
 * into it and the card screens read from it. Screens reached by buttons are built from the intents
 * those buttons start, so each step follows the app's own navigation.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.clanstvo.UclaniSeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan.FirstRunClanActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkClan;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkGost;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.bonusi.VasiBonusi;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.intervencije.DetaljiIntervencije;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;

import stubs.server.StubServer;

/** My club card from the main menu, its renewal, bonuses and interventions, and the guest's page, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests rely on this being the same store the screens read: clearing it or writing to it
     * here changes what the next built screen shows.
     */
    private final Keystore keystore = Keystore.getInstance(app);

    @BeforeClass
    public static void startServer() throws IOException {
        // Started in a static hook, so one server instance answers the login and the card-button
        // requests of every test.
        StubServer.start();
    }

    @Before
    public void freshInstall() {
        // Every test starts with no stored login, barcode or membership data, so the results do
        // not depend on the order the tests run in.
        keystore.clear();
    }

    @Test
    public void memberCard() throws Exception {
        logIn("10001", "12041985");
        MojBihamkClan card = openCard();
        assertEquals("Amra HODŽIĆ", text(card, R.id.ImeIPrezime));
        // The member number and the expiry line share one view and are joined by a newline.
        assertEquals("10001\nDatum isteka: 31.12.2099.", text(card, R.id.ČlanskiBroj));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.family).getVisibility());
        assertEquals("PLUS PAKET", text(card, R.id.paket));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.produzise).getVisibility());
        // The CRM delivers no barcode, so the card shows its placeholder.
        assertPlaceholder(card);
        assertEquals("", text(card, R.id.tv_barcode));

        // The barcode is written straight into the Keystore and the card is reopened, which
        // reaches the barcode-drawing path even though the login supplied none.
        put(Keystore.Key.BARCODE, "BH10001");
        card = openCard();
        assertEquals("BH10001", text(card, R.id.tv_barcode));
        Bitmap barcode = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageKartica)).getDrawable()).getBitmap();
        assertEquals(200, barcode.getHeight());
        // The drawn image is read back through pixel row 100 of a 200-pixel-high bitmap, with one
        // set bit for each pixel that is exactly Color.BLACK. ZXing's Code128Reader must then
        // decode that row to the stored text, so the image has to be a real Code 128 encoding
        // drawn in pure black.
        BitArray row = new BitArray(barcode.getWidth());
        for (int x = 0; x < barcode.getWidth(); x++) if (barcode.getPixel(x, 100) == Color.BLACK) row.set(x);
        assertEquals("BH10001", new Code128Reader().decodeRow(100, row, null).getText());
    }

    @Test
    public void familyMembersAndPackageByType() {
        logIn("10002", "03111979");
        MojBihamkClan card = openCard();
        assertEquals("Family članstvo: 10005, 10006", text(card, R.id.family));
        assertEquals("FAMILIY PAKET", text(card, R.id.paket));

        put(Keystore.Key.BARCODE, "BH10002");
        // Membership type id 12 is stored on top of a barcode, and the card is expected to show
        // the placeholder image instead of a barcode for it.
        put(Keystore.Key.MEMBERSHIP_TYPE_ID, 12);
        assertPlaceholder(openCard());
    }

    @Test
    public void renewInItsWindowAndJoinOpenMembership() {
        logIn("10001", "12041985");
        // With the expiry set to yesterday, the card must show the renew button, and tapping it
        // must start the join screen.
        put(Keystore.Key.MEMBERSHIP_EXP, LocalDate.now().minusDays(1).toString());
        MojBihamkClan card = openCard();
        View renew = card.findViewById(R.id.produzise);
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        assertStarted(card, UclaniSeActivity.class);

        // Expiry day, month, year, then today's: same month, a year before, January seen in December
        // (days capped at 28), and not yet the month before expiry.
        assertTrue(card.prikaziBtn(15, 3, 2026, 1, 3, 2026));
        assertTrue(card.prikaziBtn(10, 5, 2025, 1, 1, 2026));
        assertTrue(card.prikaziBtn(31, 1, 2027, 30, 12, 2026));
        // An expiry of 31.1.2027 is shown on 30.12.2026 but not on 27.12.2026, so in the month
        // before expiry the day of the month decides the result.
        assertFalse(card.prikaziBtn(31, 1, 2027, 27, 12, 2026));
        assertFalse(card.prikaziBtn(15, 4, 2026, 20, 3, 2026));

        // Clearing the store removes the login, so the menu's card button must now lead to the
        // guest page.
        keystore.clear();
        GlavniMeniActivity menu = Robolectric.buildActivity(GlavniMeniActivity.class).setup().get();
        menu.findViewById(R.id.bt_meni_moj_bihamk).performClick();
        Intent guestPage = shadowOf(menu).getNextStartedActivity();
        assertEquals(MojBihamkGost.class.getName(), guestPage.getComponent().getClassName());
        // The guest screen is built from the intent the menu started, and its join entry is found
        // by its visible text instead of by id; join.get(0) throws if no view carries that text.
        Activity guest = Robolectric.buildActivity(MojBihamkGost.class, guestPage).setup().get();
        ArrayList<View> join = new ArrayList<>();
        guest.getWindow().getDecorView().findViewsWithText(join, "Učlani se", View.FIND_VIEWS_WITH_TEXT);
        join.get(0).performClick();
        assertStarted(guest, UclaniSeActivity.class);
    }

    @Test
    public void bonuses() {
        logIn("10001", "12041985");
        VasiBonusi bonusi = Robolectric.buildActivity(VasiBonusi.class, tap(openCard(), R.id.vasiBonusi)).setup().get();
        // The leading space belongs to the expected text, as it does for the interventions total.
        assertEquals(" Ukupan iznos uštede: 42.00KM", text(bonusi, R.id.tv_total_bonus));
        ExpandableListAdapter list = ((ExpandableListView) bonusi.findViewById(R.id.listaBonusa)).getExpandableListAdapter();
        assertEquals(2, list.getGroupCount());
        // Group 0 holds the later of the two dates, so the bonuses are expected newest first, each
        // as a date group with detail children.
        assertEquals("2021-02-03 10:05:00", list.getGroup(0));
        assertEquals("Poslovnica: Gume d.o.o. - Sarajevo, Halilovići 4\nIznos: 300.00KM\nUšteda: 30.00KM", list.getChild(0, 0));
        assertEquals("2021-01-18 14:20:00", list.getGroup(1));

        keystore.clear();
        // Member 10002 has no bonuses, so the screen must show the empty message and hide the list
        // entirely (GONE).
        logIn("10002", "03111979");
        bonusi = Robolectric.buildActivity(VasiBonusi.class, tap(openCard(), R.id.vasiBonusi)).setup().get();
        assertEquals("Trenutno nemate ostvarenih bonusa!", text(bonusi, R.id.tv_message_error));
        assertEquals(View.GONE, bonusi.findViewById(R.id.listaBonusa).getVisibility());
    }

    @Test
    public void interventions() {
        logIn("10001", "12041985");
        MojBihamkClan card = openCard();
        DetaljiIntervencije intervencije = Robolectric.buildActivity(DetaljiIntervencije.class,
                tap(card, R.id.detaljiIntervencije)).setup().get();
        // The total of 55.50 is the sum of the two intervention amounts below, 20.00 + 35.50.
        assertEquals(" Ukupan iznos: 55.50KM", text(intervencije, R.id.tv_total));
        ExpandableListAdapter list = ((ExpandableListView) intervencije.findViewById(R.id.listaIntervencija)).getExpandableListAdapter();
        assertEquals(2, list.getGroupCount());
        assertEquals("2020-12-02 07:10:00", list.getGroup(0));
        // Each intervention is its own group with a single child, and both the type line and the
        // amount line end with a space.
        assertEquals("Vrsta intervencije: Pokretanje vozila \nIznos: 20.00KM ", list.getChild(0, 0));
        assertEquals("Vrsta intervencije: Vuča vozila \nIznos: 35.50KM ", list.getChild(1, 0));

        // No network: every new connection goes through a proxy whose name does not resolve.
        System.setProperty("https.proxyHost", "no-network.invalid");
        try {
            // The card built earlier is reused: with the proxy set, its button must fail to
            // connect and show the no-internet dialog instead of starting a screen.
            card.findViewById(R.id.detaljiIntervencije).performClick();
            Dialog dialog = await(() -> ShadowDialog.getLatestDialog());
            assertTrue(dialog.isShowing());
            assertEquals(card.getString(R.string.no_internet_connection_msg), text(dialog.findViewById(R.id.custom_dialog_message)));
        } finally {
            // Cleared in finally, so later connections in the same JVM are not routed through the
            // unresolvable proxy even when an assertion fails.
            System.clearProperty("https.proxyHost");
        }

        // Member 10004's login stores the data before the screen refuses the expired membership.
        keystore.clear();
        logIn("10004", "15071990");
        intervencije = Robolectric.buildActivity(DetaljiIntervencije.class, tap(openCard(), R.id.detaljiIntervencije)).setup().get();
        assertEquals("Trenutno nemate zavedene intervencije!", text(intervencije, R.id.tv_interv_message_error));
        // With no interventions, both the total and the list content give way to the message, and
        // the total view is GONE.
        assertEquals(View.GONE, intervencije.findViewById(R.id.tv_total).getVisibility());
    }

    /** Logs in on the member login screen; the screens it opens are dropped. */
    private void logIn(String memberNo, String dateOfBirthDigits) {
        FirstRunClanActivity login = Robolectric.buildActivity(FirstRunClanActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.tiet_member_number_clan)).setText(memberNo);
        EditText date = login.findViewById(R.id.tiet_date_of_birth_clan2);
        // Digits go in one at a time at the cursor instead of through setText; Math.max turns a
        // missing selection (-1) into position 0.
        for (char key : dateOfBirthDigits.toCharArray()) date.getText().insert(Math.max(date.getSelectionStart(), 0), String.valueOf(key));
        ((CheckBox) login.findViewById(R.id.checkbox_button)).setChecked(true);
        login.findViewById(R.id.bt_login_clan).performClick();
        // Waits until the login either starts a screen or shows a dialog; peekNextStartedActivity
        // leaves the intent queued for the loop below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /**
     * Always goes through the main menu, so the card is built from the intent the menu produces
     * for the Keystore state at that moment.
     */
    private MojBihamkClan openCard() {
        GlavniMeniActivity menu = Robolectric.buildActivity(GlavniMeniActivity.class).setup().get();
        menu.findViewById(R.id.bt_meni_moj_bihamk).performClick();
        return Robolectric.buildActivity(MojBihamkClan.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** Taps a card button and waits for the screen it opens once the server has answered. */
    private static Intent tap(MojBihamkClan card, int button) {
        card.findViewById(button).performClick();
        // await returns the intent once the button has started a screen, and that intent is then
        // used to build the screen.
        return await(() -> shadowOf(card).getNextStartedActivity());
    }

    private void put(Keystore.Key key, String value) {
        // Each single write is wrapped in edit() and saveChanges(), so it is stored before the
        // next screen reads the Keystore.
        keystore.edit();
        keystore.put(key, value);
        keystore.saveChanges();
    }

    private void put(Keystore.Key key, int value) {
        // Same as the String overload, for integer values such as the membership type id.
        keystore.edit();
        keystore.put(key, value);
        keystore.saveChanges();
    }

    private static void assertPlaceholder(Activity card) {
        ImageView image = card.findViewById(R.id.imageKartica);
        // Checks the resource id the drawable was created from, not its pixels.
        assertEquals(R.drawable.slika_nedostupna, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static void assertStarted(Activity from, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        // The cast throws ClassCastException if the view is not a TextView, which fails the test.
        return ((TextView) view).getText().toString();
    }
}
