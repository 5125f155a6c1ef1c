/*
 * Checks under Robolectric that clicking each main-menu button starts the expected screen, by
 * reading the class name of the intent started after every click. The club-card button is checked
 * twice on one built menu: first with the member flag set to true, then with it set to false
 * through setMember. The second check only passes if the menu chooses between the member and guest
 * card when the button is clicked, not when the activity is created.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.setMember;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.dodaci.DodaciActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereListActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkClan;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.MojBihamkGost;
import ba.bstelecom.ba.bihamkapp.presentation.pomoc_na_cesti.PomocNaCestiActivity;
import ba.bstelecom.ba.bihamkapp.presentation.postavke.PostavkeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.radars.RadarsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.RegistracijaActivity;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.StanjeNaCestamaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main menu opens each screen it lists; the club card by the stored member flag. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void eachEntryOpensItsScreen() {
        // The flag is stored before the activity is built, so setup already runs for a member.
        setMember(true);
        GlavniMeniActivity menu = Robolectric.buildActivity(GlavniMeniActivity.class).setup().get();

        assertOpens(menu, R.id.bt_meni_moj_bihamk, MojBihamkClan.class);
        // The menu is not rebuilt here, so the next assertion depends on the button reading the
        // flag at click time.
        setMember(false);
        assertOpens(menu, R.id.bt_meni_moj_bihamk, MojBihamkGost.class);
        assertOpens(menu, R.id.bt_meni_stanje_na_cestama, StanjeNaCestamaActivity.class);
        assertOpens(menu, R.id.bt_meni_radari, RadarsActivity.class);
        assertOpens(menu, R.id.bt_meni_kamere, KamereActivity.class);
        assertOpens(menu, R.id.bt_meni_kamere_lista, KamereListActivity.class);
        assertOpens(menu, R.id.bt_meni_lokacije, BihamkLocationsActivity.class);
        assertOpens(menu, R.id.bt_meni_registracija, RegistracijaActivity.class);
        assertOpens(menu, R.id.bt_meni_dodaci, DodaciActivity.class);
        assertOpens(menu, R.id.bt_meni_postavke, PostavkeActivity.class);
        assertOpens(menu, R.id.bt_meni_pomoc_na_cesti, PomocNaCestiActivity.class);
    }

    /**
     * Clicks the view with entryId and compares the next started intent's component class with the
     * fully qualified name of screen. getNextStartedActivity removes that intent from the queue,
     * so each click is matched only with its own start. If a click starts nothing, the intent is
     * null and the check fails with a NullPointerException instead of an assertion message.
     */
    private static void assertOpens(Activity menu, int entryId, Class<? extends Activity> screen) {
        menu.findViewById(entryId).performClick();
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
