/*
 * Builds the extras menu and the screens it starts under Robolectric while StubServer answers the
 * app's requests; two tests take StubServer down for a while to reach the error dialogs. Each test
 * taps a menu entry by its visible text, takes the intent DodaciActivity recorded as started, and
 * builds the target screen from that intent, so the test chains the screens, not the system.
 * Loaded data is checked only after await has given background requests time and idled the main
 * looper. The calculator test instead finds its three tab fragments in the support fragment
 * manager and checks each tab's validation dialogs in order.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.dialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.setMember;
import static ba.bstelecom.ba.bihamkapp.TestSupport.shownDialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.dodaci.DodaciActivity;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.MotocikliFragment;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.PutVozilaFragment;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.RegistracijaActivity;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.TeretVozilaFragment;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapFragment;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The extras menu and its screens: news, magazines, service information, the web pages, the
 * Facebook page and the registration calculator, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * The Robolectric application, read again in setUp for each test; its shadow is used to drop
     * the network, grant permissions, turn on activity checks and register resolvers.
     */
    private Application app;

    /**
     * StubServer is started before every test; tests that stop it start it again in a finally
     * block, so a failed assertion does not leave it down for the rest of that test.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Robolectric starts no content providers of the manifest by itself; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every test starts from setMember(true); the first test shows that in this state the
        // magazine entry is visible, and that setMember(false) hides it.
        setMember(true);
    }

    @Test
    public void extrasMenuHidesTheMagazineForGuestsAndNeedsTheNetwork() {
        assertEquals(View.VISIBLE, open(DodaciActivity.class).findViewById(R.id.tvMagazin).getVisibility());
        // A new DodaciActivity is built after the change, and both the icon and the label must be
        // INVISIBLE, not GONE.
        setMember(false);
        DodaciActivity dodaci = open(DodaciActivity.class);
        assertEquals(View.INVISIBLE, dodaci.findViewById(R.id.ivMagazin).getVisibility());
        assertEquals(View.INVISIBLE, dodaci.findViewById(R.id.tvMagazin).getVisibility());

        // With no active network, the Aktuelnosti tap must show the no-connection dialog and start
        // nothing; getNextStartedActivity returns null when no start was recorded.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(dodaci, "Aktuelnosti");
        assertDialogSays(R.string.no_internet_connection_msg);
        assertNull(shadowOf(dodaci).getNextStartedActivity());
    }

    @Test
    public void newsListsTheCategoryAndOpensTheArticle() {
        DodaciActivity dodaci = open(DodaciActivity.class);
        Activity savjeti = openFrom(dodaci, "Savjeti");
        assertEquals("Savjeti", savjeti.getTitle().toString());
        RecyclerView savjetiList = loadedList(savjeti, 1);
        assertEquals("Kako provjeriti pritisak u gumama", title(row(savjetiList, 0)));

        Activity aktuelnosti = openFrom(dodaci, "Aktuelnosti");
        // Three at a time; the third article of category 3 has no image and is left off.
        RecyclerView list = loadedList(aktuelnosti, 3);
        assertEquals("Zimska oprema obavezna do 15. aprila", title(row(list, 1)));
        // Scrolling needs laid-out children; the scroll of 10000 pixels goes past the last of the
        // three rows, and two seconds of looper time let the next page arrive, taking the count
        // from 3 to 4.
        await(() -> list.getChildCount() > 0);
        list.scrollBy(0, 10000);
        idleFor(2000);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Popust na tehnički pregled", title(row(list, 3)));

        // row() binds a fresh holder, so the click goes through the listener the adapter set; the
        // started intent carries the article's image address in its url extra.
        row(list, 0).performClick();
        Intent opened = shadowOf(aktuelnosti).getNextStartedActivity();
        assertEquals("https://api.example/images/news-305.jpg", opened.getCharSequenceExtra("url").toString());
        // The article screen is built from the recorded intent, and its pager holds a single image
        // for this article.
        Activity article = Robolectric.buildActivity(activityClass(opened), opened).setup().get();
        assertEquals("Aktuelnosti", article.getTitle().toString());
        assertEquals("Nove cijene članarina", text(article, R.id.tvNewsItemNaslov));
        assertEquals("10.02.2021.", text(article, R.id.tvNewsItemVrijeme));
        assertEquals("Od marta vrijede nove cijene paketa članstva.", text(article, R.id.tvNewsItemOpis));
        assertEquals(1, ((ViewPager) article.findViewById(R.id.vpNewsItemSlike)).getAdapter().getCount());
    }

    @Test
    public void magazinesComeThreeAtATimeAndOpenTheirPdf() throws IOException {
        Activity magazini = openFrom(open(DodaciActivity.class), "Magazin");
        assertEquals("Magazini", magazini.getTitle().toString());
        RecyclerView list = loadedList(magazini, 3);
        await(() -> list.getChildCount() > 0);
        list.scrollBy(0, 10000);
        idleFor(2000);
        // Four valid issues of five: the one without a cover photo is left off.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Auto magazin, novembar 2020", title(row(list, 3)));

        row(list, 0).performClick();
        // The PDF viewer is started only after work off the main thread, hence the wait;
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take.
        await(() -> shadowOf(magazini).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(magazini).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://app-backend.example/assets/pdf/magazine/magazin-2021-02.pdf", pdf.getDataString());

        // The magazine host can't be reached: the list's error comes from OkHttp's thread.
        StubServer.stop();
        // The list is opened with StubServer down; the dialog shows only once the failed request
        // reaches the main looper, so dialogMessage is awaited before it is compared.
        try {
            openFrom(open(DodaciActivity.class), "Magazin");
            await(() -> dialogMessage() != null);
            assertDialogSays(R.string.no_internet_connection_msg);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void serviceInformationListsCountriesAndShowsOneOnTheMap() {
        Activity countries = openFrom(open(DodaciActivity.class), "Servisne informacije");
        ListView list = countries.findViewById(R.id.listServisneInformacije);
        // The countries arrive from the network, so the adapter may be null or empty at first;
        // three countries are expected.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // getView builds the row for position 2 directly, without the ListView having to lay it
        // out.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Crna Gora", ((TextView) row.findViewById(R.id.tvServisneInformacije)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap passes the built row with position 2 and id 2; startNext then builds the country
        // screen from the recorded intent.
        list.performItemClick(row, 2, 2);
        Activity crnaGora = startNext(countries);
        assertEquals("Crna Gora", text(crnaGora, R.id.tvServInfZemlja));
        WebView web = crnaGora.findViewById(R.id.webViewServInfoItem);
        // The description is loaded with loadDataWithBaseURL; only its end is compared, so any
        // markup the screen adds before it does not matter.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<p>Pomoć na cesti: <b>19807</b>. Svjetla su obavezna i danju.</p>"));
        // No coordinates: the code's fallback for a country other than Hrvatska.
        assertCentre(crnaGora, 48.66853, 32.04322);

        // Row 0 gives a centre other than the fallback; its screen is started and checked the same
        // way.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertCentre(startNext(countries), 45.8150, 15.9819);

        // The intent is built by hand with empty coordinates to reach the Hrvatska case, using the
        // country screen's class taken from crnaGora.
        Intent hrvatska = new Intent(app, crnaGora.getClass()).putExtra("coordinates", "")
                .putExtra("zemlja", "Hrvatska").putExtra("opis", "<p>-</p>");
        assertCentre(Robolectric.buildActivity(activityClass(hrvatska), hrvatska).setup().get(), 45.8065, 15.96881);
    }

    @Test
    public void serviceInformationWithNoCountriesSaysTheServiceIsUnavailable() throws IOException {
        StubServer.stop();
        // StubServer is stopped first, and a server on loopback port 80 answers in its place for
        // this test.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        empty.createContext("/", exchange -> {
            // Every path answers 200 with the two-byte body [], an empty JSON array; the length
            // passed matches the bytes written.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        try {
            Activity countries = openFrom(open(DodaciActivity.class), "Servisne informacije");
            await(() -> ShadowDialog.getLatestDialog() != null);
            assertDialogSays(R.string.serviceNotAvailable);
            // The dialog's right button is expected to close the countries screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_desni_button).performClick();
            assertTrue(countries.isFinishing());
        } finally {
            // stop(0) closes the server at once, freeing the port before StubServer starts again.
            empty.stop(0);
            StubServer.start();
        }
    }

    @Test
    public void webPagesLoadWithTheirTitlesAndFacebookFallsBackToTheBrowser() {
        DodaciActivity dodaci = open(DodaciActivity.class);
        // Each page is checked for the URL loaded into its WebView and for its progress bar, first
        // while loading, then with the title once progress reaches 100.
        assertWebPage(openFrom(dodaci, "Daljinar"), "https://mobile.here.com/directions", "Daljinar", R.id.pb_daljinar_loading);
        assertWebPage(openFrom(dodaci, "Registracija"), "https://autoclub.example/bs/usluge/registracija", "Registracija", R.id.pb_regweb_loading);

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so the Facebook tap can only start an address that installFor
        // made resolvable.
        shadowOf(app).checkActivities(true);
        installFor("http://www.facebook.com/exampleclub/");
        click(dodaci, "Facebook");
        assertEquals("http://www.facebook.com/exampleclub/", shadowOf(dodaci).getNextStartedActivity().getDataString());
        // Once the fb: address resolves as well, the same tap opens it instead of the web address.
        installFor("fb://page/000000000000000");
        click(dodaci, "Facebook");
        assertEquals("fb://page/000000000000000", shadowOf(dodaci).getNextStartedActivity().getDataString());
    }

    @Test
    public void registrationCalculatorValidatesEachTab() {
        RegistracijaActivity registracija = Robolectric.buildActivity(RegistracijaActivity.class).setup().get();
        // The pager gets a short idle after setup before page() looks up its tab fragments.
        idleFor(100);
        View putnicka = page(registracija, PutVozilaFragment.class);
        // calculate keeps what earlier calls typed, so the checks run in order: year 2010 with no
        // volume gives the empty-field error, 1899 is rejected as a year, volume 8001 is too big,
        // and volume 1600 with the year still 2010 reveals the result.
        calculate(putnicka, R.id.btnIzracunajRegistraciju, R.string.populateNotNullFields, R.id.editText, "2010");
        calculate(putnicka, R.id.btnIzracunajRegistraciju, R.string.nelegalna_godina, R.id.editText, "1899", R.id.editText2, "1600");
        calculate(putnicka, R.id.btnIzracunajRegistraciju, R.string.nelegalna_zapremina_putnicko, R.id.editText, "2010", R.id.editText2, "8001");
        assertRevealed(putnicka, R.id.btnIzracunajRegistraciju, R.id.layout_izracunaj1, R.id.editText2, "1600");

        View motocikli = page(registracija, MotocikliFragment.class);
        // The motorcycle tab keeps year 2015 for both calls; volume 4001 is too big for it, and
        // volume 600 then reveals its result.
        calculate(motocikli, R.id.btnMotocikliIzracunajRegistraciju, R.string.nelegalna_zapremina_motocikli, R.id.editText, "2015", R.id.editText2, "4001");
        assertRevealed(motocikli, R.id.btnMotocikliIzracunajRegistraciju, R.id.layout_izracunaj2, R.id.editText2, "600");

        ((ViewPager) registracija.findViewById(R.id.viewpager)).setCurrentItem(2);
        // By default a ViewPager creates only the current page and one page on each side, so the
        // third tab is selected above before page() can find it; the idle lets the pager create
        // it.
        idleFor(100);
        View teretna = page(registracija, TeretVozilaFragment.class);
        int izracunaj = R.id.btnTeretnaVozilaIzracunajRegistraciju;
        // editText volume, editText1 gross weight, editText2 maximum mass, editText3 year.
        calculate(teretna, izracunaj, R.string.populateNotNullFields, R.id.editText, "2500", R.id.editText2, "7500", R.id.editText3, "2012");
        // Fields carry over: the call above left gross weight empty; now volume 1399 with gross
        // weight 3500 is rejected, then maximum mass 499, then year 2100 with the mass back at
        // 7500, and last year 2012 with every field valid reveals the result.
        calculate(teretna, izracunaj, R.string.nelegalna_zapremina_teretno, R.id.editText, "1399", R.id.editText1, "3500");
        calculate(teretna, izracunaj, R.string.nelegalna_maksimalna_masa, R.id.editText, "2500", R.id.editText2, "499");
        calculate(teretna, izracunaj, R.string.nelegalna_godina, R.id.editText2, "7500", R.id.editText3, "2100");
        assertRevealed(teretna, izracunaj, R.id.layout_izracunaj3, R.id.editText3, "2012");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Loads the class named by the intent's component; the cast is unchecked because only activity
     * intents reach it. An intent without a component throws NullPointerException, and an unknown
     * class becomes an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the activity asked for last. */
    private static Activity startNext(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so a second call does not see it
        // again; with nothing recorded it returns null and activityClass fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Taps the menu entry labelled so (its layout onClick) and starts the screen it asks for. */
    private static Activity openFrom(Activity menu, String label) {
        click(menu, label);
        return startNext(menu);
    }

    private static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches every view whose text contains the label, ignoring case, and
        // the first match in tree order is tapped; no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The activity's list once it has loaded the given number of rows. */
    private static RecyclerView loadedList(Activity activity, int rows) {
        // The row count is checked as soon as the adapter exists, not awaited, so the adapter must
        // come with its first page already loaded.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** The list's row at that position, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creates and binds a holder of its own instead of reading a laid-out child, so any
        // position can be read, including rows scrolled off; the holder is never attached to the
        // list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvArticleTitle)).getText().toString();
    }

    private static void assertDialogSays(int message) {
        assertEquals(RuntimeEnvironment.getApplication().getString(message), shownDialogMessage());
    }

    private static void assertCentre(Activity country, double latitude, double longitude) {
        // Idles 100 ms of looper time first, then compares both coordinates within 1e-9 degrees.
        idleFor(100);
        MapFragment map = (MapFragment) country.getFragmentManager().findFragmentById(R.id.mapaFragmentServInf);
        GeoCoordinate centre = map.getMap().getCenter();
        assertEquals(latitude, centre.getLatitude(), 1e-9);
        assertEquals(longitude, centre.getLongitude(), 1e-9);
    }

    private static void assertWebPage(Activity page, String url, String title, int progressId) {
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The progress bar must still be visible before progress is reported, which shows that the
        // screen hides it only on completion.
        assertEquals(View.VISIBLE, page.findViewById(progressId).getVisibility());
        // The page engine reports progress; the shadow WebView loads nothing.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(title, page.getTitle().toString());
        assertEquals(View.INVISIBLE, page.findViewById(progressId).getVisibility());
    }

    /** Lets an app on the device open the address. */
    private void installFor(String address) {
        // The entry is registered for ACTION_VIEW of exactly that Uri; the name ends with the
        // address length so the two entries differ, e.g. the 36-character web address gives
        // example.viewer.View36.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "example.viewer";
        viewer.activityInfo.name = "example.viewer.View" + address.length();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), viewer);
    }

    private static View page(RegistracijaActivity activity, Class<? extends Fragment> tab) {
        // Returns the view of the first fragment of that class; a tab the pager has not created
        // fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(tab + " not shown");
    }

    /** Fills the fields (id, text pairs), taps the button and expects the message. */
    private static void calculate(View tab, int button, int message, Object... fields) {
        // fields alternate Integer view ids and String texts, and an odd count throws
        // ArrayIndexOutOfBoundsException; fields not listed keep their text, and the dialog is
        // dismissed so the next call reads a new one.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) tab.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        tab.findViewById(button).performClick();
        assertDialogSays(message);
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void assertRevealed(View tab, int button, int result, int field, String text) {
        // The result must start GONE, so it is the valid input typed here, not an earlier call,
        // that makes it visible.
        assertEquals(View.GONE, tab.findViewById(result).getVisibility());
        ((EditText) tab.findViewById(field)).setText(text);
        tab.findViewById(button).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(result).getVisibility());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's virtual clock by millis and runs every task due in that span;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Background requests answer on the main looper: idle it until done, within about ten seconds. */
    private static void await(BooleanSupplier done) {
        // Checks done before each round; 400 rounds of 25 ms real sleep give 10,000 ms, each
        // followed by 20 ms of looper time, and the final assertTrue fails the test if done never
        // held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
