/*
 * Drives the road conditions screen under Robolectric with native graphics, against the StubServer
 * that is started once for the class. Map tests go through openMap, which waits until five markers
 * are on the map. They then read the markers, tap them, toggle the filter popup, simulate a GPS
 * fix, or search a place through the TownsGeocoder shadow. List tests select the second tab and
 * read rows through their RecyclerView view holders, so the list is laid out again after each
 * click that changes it. withFirstGroupOpenFrom stops the StubServer, serves a chosen body from a
 * local HttpServer and restarts the StubServer in a finally block.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.assertDrawnOver;
import static ba.bstelecom.ba.bihamkapp.TestSupport.currentLocationMarker;
import static ba.bstelecom.ba.bihamkapp.TestSupport.idle;
import static ba.bstelecom.ba.bihamkapp.TestSupport.location;
import static ba.bstelecom.ba.bihamkapp.TestSupport.mapFragment;
import static ba.bstelecom.ba.bihamkapp.TestSupport.marker;
import static ba.bstelecom.ba.bihamkapp.TestSupport.markers;
import static ba.bstelecom.ba.bihamkapp.TestSupport.tap;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static ba.bstelecom.ba.bihamkapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.TestSupport.TownsGeocoder;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.StanjeNaCestamaActivity;
import ba.bstelecom.ba.bihamkapp.utils.MapUtils;

import com.google.android.material.tabs.TabLayout;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The road conditions screen (map and list tabs) against the server stand-in
 * (stubs/server/data/road-info.json: one item per category 38-43, item 1 without coordinates and
 * item 7, a city road, with an icon the app does not know).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoadConditionsTest {

    /**
     * Every map helper call finds the map fragment through this view id.
     */
    private static final int MAP = R.id.stanja_mapfragment;

    /**
     * Kept in the order the list shows its groups; the size of six is the group count loadedList
     * waits for and the number of filter rows expected.
     */
    private static final List<String> CATEGORIES = Arrays.asList("Opšte informacije", "Granični prelazi", "Autoceste",
            "Magistralne ceste", "Regionalne ceste", "Gradske ceste");

    /**
     * Both fields are set afresh in setUp before each test.
     */
    private Application app;
    private LocationManager locationManager;

    /**
     * Started once before any test; withFirstGroupOpenFrom stops and restarts it, so it is running
     * again when the next test begins.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, since no test answers a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        locationManager = (LocationManager) app.getSystemService(Activity.LOCATION_SERVICE);
        // The GPS provider is enabled so the fix simulated in nearMeShowsCurrentLocation can be
        // delivered on it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void mapShowsConditionsWithTheirTypeIcons() {
        StanjeNaCestamaActivity activity = openMap();

        // Titles are sorted before the comparison, so the order in which markers sit on the map
        // does not matter.
        List<String> shown = new ArrayList<>();
        for (MapMarker marker : markers(activity, MAP)) shown.add(marker.getTitle());
        Collections.sort(shown);
        // Item 1 has no coordinates; item 7's icon "radovi.png" is not a known type.
        assertEquals(Arrays.asList("2", "3", "4", "5", "6"), shown);
        // A marker's description holds its category id: marker 4 is in category 41. Bitmap.sameAs
        // compares size, configuration and every pixel with the icon built from the drawable.
        MapMarker odron = marker(activity, MAP, "4");
        assertEquals("41", odron.getDescription());
        assertEquals(43.6603, odron.getCoordinate().getLatitude(), 1e-9);
        assertTrue(odron.getIcon().getBitmap().sameAs(icon(R.drawable.odron)));
        assertTrue(marker(activity, MAP, "2").getIcon().getBitmap().sameAs(icon(R.drawable.carina)));
        assertTrue(marker(activity, MAP, "6").getIcon().getBitmap().sameAs(icon(R.drawable.zagusenje)));
    }

    @Test
    public void tappingMarkerShowsTitleAndText() {
        StanjeNaCestamaActivity activity = openMap();
        // Tapping marker 4 fills the details bottom sheet with that condition's title and text.
        tap(activity, MAP, marker(activity, MAP, "4"));

        assertEquals("Odron kod Jablanice", text(activity, R.id.tv_stanje_details_title));
        assertEquals("Oprez zbog odrona kamenja.", text(activity, R.id.tv_stanje_details_description).trim());
        // The details sheet must be drawn above both the near-me button and the filter button.
        assertDrawnOver(activity.findViewById(R.id.stanja_bottomsheet), activity.findViewById(R.id.bt_stanja_blizu), activity.findViewById(R.id.bt_stanja_filter));
    }

    @Test
    public void filterHidesAndShowsCategories() {
        StanjeNaCestamaActivity activity = openMap();
        activity.findViewById(R.id.bt_stanja_filter).performClick();
        // The filter popup is taken from the application shadow and laid out, because
        // categoryCheckBox only finds rows that exist as RecyclerView children.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        layOut(popup);
        CheckBox all = popup.findViewById(R.id.cb_stanje_oznaci_sve);

        RecyclerView categories = popup.findViewById(R.id.rv_stanje_filters);
        assertEquals(CATEGORIES.size(), categories.getAdapter().getItemCount());
        // Unchecking the motorways filter (category 40) removes its single marker, so 5 markers
        // drop to 4, and the select-all box clears.
        categoryCheckBox(popup, "Autoceste").performClick();
        assertEquals(4, markers(activity, MAP).size());
        for (MapMarker marker : markers(activity, MAP)) assertFalse("40".equals(marker.getDescription()));
        assertFalse(all.isChecked());
        // Checking the same box again restores all 5 markers, and the select-all box turns back
        // on.
        categoryCheckBox(popup, "Autoceste").performClick();
        assertEquals(5, markers(activity, MAP).size());
        assertTrue(all.isChecked());

        // The select-all box switches every category off and then on again: 0 markers, then 5.
        all.performClick();
        assertEquals(0, markers(activity, MAP).size());
        all.performClick();
        assertEquals(5, markers(activity, MAP).size());
    }

    @Test
    public void nearMeShowsCurrentLocation() {
        StanjeNaCestamaActivity activity = openMap();
        activity.findViewById(R.id.bt_stanja_blizu).performClick();
        // Idling runs the work posted by the click before the fix arrives.
        idle();

        shadowOf(locationManager).simulateLocation(location(43.8600, 18.4200));
        idle();

        Map map = mapFragment(activity, MAP).getMap();
        // The fix moves the map centre to 43.86, 18.42 and places the current-location marker
        // there.
        assertEquals(43.8600, map.getCenter().getLatitude(), 1e-9);
        assertEquals(18.4200, map.getCenter().getLongitude(), 1e-9);
        MapMarker current = currentLocationMarker(map);
        assertTrue(current.isVisible());
        assertEquals(43.8600, current.getCoordinate().getLatitude(), 1e-9);
    }

    @Test
    @Config(shadows = TownsGeocoder.class)
    public void placeSearchCentresMap() {
        StanjeNaCestamaActivity activity = openMap();
        EditText place = activity.findViewById(R.id.editText);
        Map map = mapFragment(activity, MAP).getMap();

        place.setText("Mostar");
        activity.findViewById(R.id.bt_search_city).performClick();
        // The centre is polled through waitFor rather than read once, because the search result is
        // not applied during the click itself.
        waitFor("the found place", () -> Math.abs(map.getCenter().getLatitude() - 43.3438) < 1e-9);
        assertEquals(43.3438, map.getCenter().getLatitude(), 1e-9);
        assertEquals(17.8078, map.getCenter().getLongitude(), 1e-9);
        assertTrue(currentLocationMarker(map).isVisible());

        // A place the geocoder does not know shows the error toast and leaves the map centred on
        // the earlier result for Mostar.
        place.setText("Nigdje");
        activity.findViewById(R.id.bt_search_city).performClick();
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pogresan unos lokacije", ShadowToast.getTextOfLatestToast());
        assertEquals(43.3438, map.getCenter().getLatitude(), 1e-9);
    }

    @Test
    @Config(shadows = TownsGeocoder.class)
    public void placeSearchWithTheDetailsOpenSearchesOnceTheyClose() {
        StanjeNaCestamaActivity activity = openMap();
        // The details sheet is opened first, so the search starts while the sheet is showing.
        tap(activity, MAP, marker(activity, MAP, "4"));
        ((EditText) activity.findViewById(R.id.editText)).setText("Mostar");
        activity.findViewById(R.id.bt_search_city).performClick();

        Map map = mapFragment(activity, MAP).getMap();
        waitFor("the found place", () -> {
            // Each poll moves the main looper clock forward by 100 ms, so delayed main-thread
            // work, such as closing the sheet, can run before the centre is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Math.abs(map.getCenter().getLatitude() - 43.3438) < 1e-9;
        });
    }

    @Test
    public void listShowsOneGroupPerCategory() {
        // The activity is built directly, without openMap's wait for markers, because only the
        // list tab is used.
        StanjeNaCestamaActivity activity = Robolectric.buildActivity(StanjeNaCestamaActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tl_stanjeNaCestama)).getTabAt(1).select();
        RecyclerView list = loadedList(activity);

        // Group headers fill positions 0 to 5 in CATEGORIES order until a group is opened.
        for (int i = 0; i < CATEGORIES.size(); i++) {
            assertEquals(CATEGORIES.get(i), ((TextView) row(list, i).findViewById(R.id.tv_categoryName)).getText().toString());
        }
        assertTrue(groupIcon(list, 0).sameAs(drawable(R.drawable.ic_info)));
        assertTrue(groupIcon(list, 1).sameAs(drawable(R.drawable.ic_granicni_prijelaz)));
        assertTrue(groupIcon(list, 2).sameAs(drawable(R.drawable.ic_autoceste)));
        assertTrue(groupIcon(list, 5).sameAs(drawable(R.drawable.ic_ceste)));

        // Clicking group 3 (main roads) inserts its child row at position 4; layOut then binds
        // that child so childText can read it.
        row(list, 3).performClick();
        layOut(list);
        String mainRoads = childText(list, 4, R.id.tv_categoryDetails);
        // The details begin with the road code and then the title, contain the item text, and
        // carry no leftover HTML tags.
        assertTrue(mainRoads, mainRoads.startsWith("M-17 Odron kod Jablanice") && mainRoads.contains("Oprez zbog odrona kamenja."));
        assertFalse(mainRoads, mainRoads.contains("<"));
        assertEquals("Ažurirano: 01.02.2021. u 09:00", childText(list, 4, R.id.tv_categoryLastUpdated));

        // Opening the city roads closes the main roads; the list shows both city items, the one
        // the map leaves off included, and the newest update time.
        row(list, 6).performClick();
        layOut(list);
        // Position 6 is the city roads header while the main-roads child sits at 4. Opening it
        // closes that child, so the city child lands at position 6, and the count is 6 groups plus
        // 1 child, which is 7.
        assertEquals(CATEGORIES.size() + 1, list.getAdapter().getItemCount());
        String cityRoads = childText(list, 6, R.id.tv_categoryDetails);
        assertTrue(cityRoads, cityRoads.contains("Zmaja od Bosne Gužva na Skenderiji") && cityRoads.contains("Džemala Bijedića Radovi na rasvjeti"));
        // Of the two city items, the shown update time is the later one, 16:00.
        assertEquals("Ažurirano: 01.02.2021. u 16:00", childText(list, 6, R.id.tv_categoryLastUpdated));
    }

    @Test
    public void emptyDataAndServerErrorInList() throws IOException {
        // No conditions at all: every category is still listed, each with "no data".
        withFirstGroupOpenFrom("[]", list -> {
            // With an empty array, position 1 is the first group's child: it shows noDataMessage
            // and an empty update line.
            assertEquals(app.getString(R.string.noDataMessage), childText(list, 1, R.id.tv_categoryDetails));
            assertEquals("", childText(list, 1, R.id.tv_categoryLastUpdated));
        });
        // Listing the data API host in failingHosts makes the StubServer fail its requests; the
        // finally block removes it so later tests get data again.
        StubServer.failingHosts().add("data-api.example");
        try {
            StanjeNaCestamaActivity failed = Robolectric.buildActivity(StanjeNaCestamaActivity.class).setup().get();
            TextView message = failed.findViewById(R.id.tv_stanjaByCategoryNoData);
            // The error text becomes visible and the category list stays empty, with no groups at
            // all.
            waitFor("error message", () -> message.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.errorLoadingZakoniData), message.getText().toString());
            assertEquals(0, ((RecyclerView) failed.findViewById(R.id.rv_stanjaByCategory)).getAdapter().getItemCount());
        } finally {
            StubServer.failingHosts().remove("data-api.example");
        }
    }

    @Test
    public void aReportWithoutAnUpdateTimeLeavesTheOthersTime() throws IOException {
        // A report template: %d is the id, the first %s is the text and the second %s is
        // updated_at; coordinates and road are empty, and both reports use category 38.
        String report = "{\"id\": %d, \"icon\": \"opasnost.png\", \"title\": \"Opšte stanje\", \"coordinates\": \"\", \"road\": \"\","
                + " \"valid_from\": \"2021-02-01 06:00:00\", \"valid_to\": \"2099-12-31 23:59:59\", \"text\": \"%s\","
                + " \"category_id\": 38, \"category_name\": \"Opšte informacije\", \"updated_at\": \"%s\"}";
        // Report 1 is updated at 06:00 and report 2 has an empty updated_at; the group still shows
        // 01.02.2021. u 06:00.
        withFirstGroupOpenFrom("[" + String.format(report, 1, "Kolovozi su suhi.", "2021-02-01 06:00:00") + ", "
                + String.format(report, 2, "Magla u kotlinama.", "") + "]",
                list -> assertEquals("Ažurirano: 01.02.2021. u 06:00", childText(list, 1, R.id.tv_categoryLastUpdated)));
    }

    /** Opens the list's first group while the data API answers with the body, then brings the stand-in back. */
    private static void withFirstGroupOpenFrom(String body, Consumer<RecyclerView> check) throws IOException {
        // The StubServer is stopped before the local server binds loopback port 80; the finally
        // block restarts it even when the check fails.
        StubServer.stop();
        // A backlog of 0 lets HttpServer use the system default.
        HttpServer dataApi = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        // Every path gets the same body with status 200 and an exact content length taken from its
        // UTF-8 bytes.
        dataApi.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        dataApi.start();
        try {
            RecyclerView list = loadedList(Robolectric.buildActivity(StanjeNaCestamaActivity.class).setup().get());
            // Row 0 is the first group; clicking it puts the child at position 1 for the check.
            row(list, 0).performClick();
            layOut(list);
            check.accept(list);
        } finally {
            // The local server stops with no delay, ahead of the StubServer restart.
            dataApi.stop(0);
            StubServer.start();
        }
    }

    private StanjeNaCestamaActivity openMap() {
        StanjeNaCestamaActivity activity = Robolectric.buildActivity(StanjeNaCestamaActivity.class).setup().get();
        // Five markers means all that the data allows have arrived: seven items less item 1 (no
        // coordinates) and item 7 (unknown icon).
        waitFor("road condition markers", () -> markers(activity, MAP).size() == 5);
        return activity;
    }

    private Bitmap icon(int drawable) {
        // Builds the expected marker icon through MapUtils.getImageFromDrawable so that it can be
        // compared pixel for pixel with a marker's icon.
        return MapUtils.getImageFromDrawable(app, drawable).getBitmap();
    }

    private Bitmap drawable(int drawable) {
        // The cast holds only for bitmap drawables, which the group icons compared here are.
        return ((BitmapDrawable) ContextCompat.getDrawable(app, drawable)).getBitmap();
    }

    /**
     * Only attached rows are searched, so the popup must be laid out first; a missing name fails
     * the test with an AssertionError.
     */
    private static CheckBox categoryCheckBox(View popup, String name) {
        RecyclerView categories = popup.findViewById(R.id.rv_stanje_filters);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View item = categories.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_stanje_filter_text)).getText().toString())) {
                return item.findViewById(R.id.cb_stanje_oznaci);
            }
        }
        throw new AssertionError("No filter for " + name);
    }

    private static RecyclerView loadedList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_stanjaByCategory);
        // Waits until six groups are loaded, then lays the list out so their view holders exist.
        waitFor("categories", () -> list.getAdapter().getItemCount() == CATEGORIES.size());
        layOut(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so callers
        // lay the list out before reading a new position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bitmap groupIcon(RecyclerView list, int position) {
        return ((BitmapDrawable) ((ImageView) row(list, position).findViewById(R.id.iv_categoryImage)).getDrawable()).getBitmap();
    }

    private static String childText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void layOut(View view) {
        // The width is fixed at 480 px and the height may grow to 4000 px, enough for every row
        // here to get a view holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }
}
