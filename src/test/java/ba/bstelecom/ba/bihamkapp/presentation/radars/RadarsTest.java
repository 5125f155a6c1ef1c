/*
 * Drives the speed camera screen through Robolectric with native graphics, covering map markers,
 * marker details and highlighting, the type filter popup, the near-me and place searches,
 * permission and location-settings failures, the per-canton list, and both radar alert services.
 * setUp grants permissions, switches GPS on and creates one BihamkGeofencingService whose binder
 * answers every bind, so the activity's bind reaches the instance the alert test drives. Most
 * tests enter through open(), which waits until all four radar markers are on the map. Positions
 * are fed through the shadow LocationManager by fix(), and alert texts are read back by
 * notification id with notificationText().
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars;

import static ba.bstelecom.ba.bihamkapp.TestSupport.assertDrawnOver;
import static ba.bstelecom.ba.bihamkapp.TestSupport.currentLocationMarker;
import static ba.bstelecom.ba.bihamkapp.TestSupport.idle;
import static ba.bstelecom.ba.bihamkapp.TestSupport.layOut;
import static ba.bstelecom.ba.bihamkapp.TestSupport.location;
import static ba.bstelecom.ba.bihamkapp.TestSupport.mapFragment;
import static ba.bstelecom.ba.bihamkapp.TestSupport.marker;
import static ba.bstelecom.ba.bihamkapp.TestSupport.markers;
import static ba.bstelecom.ba.bihamkapp.TestSupport.tap;
import static ba.bstelecom.ba.bihamkapp.TestSupport.text;
import static ba.bstelecom.ba.bihamkapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.TestSupport.TownsGeocoder;
import ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingService;
import ba.bstelecom.ba.bihamkapp.services.geofencing.RadariGeofencingForegroundService;

import com.google.android.material.tabs.TabLayout;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapMarker;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The speed camera screen from its activity against the server stand-in (stubs/server/data/radars.json:
 * stationary 101 Ilidža and 102 Zenica jug, announced 201 Marijin Dvor and 202 Zenica centar, which
 * expired in 2021), and both radar alert services.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadarsTest {

    /**
     * The map fragment id that every marker and map helper below is given.
     */
    private static final int MAP = R.id.radars_mapfragment;

    /**
     * Radar coordinates from the radar data; alert tests place positions a set number of metres
     * north or south of them, so only latitude is offset.
     */
    private static final double ILIDZA_LAT = 43.8486, ILIDZA_LNG = 18.3564;
    private static final double MARIJIN_DVOR_LAT = 43.8563, MARIJIN_DVOR_LNG = 18.4131;
    private static final double ZENICA_CENTAR_LAT = 44.1990, ZENICA_CENTAR_LNG = 17.9130;

    private Application app;
    private LocationManager locationManager;
    /**
     * Created in setUp and bound to the activity; radarAlertsFromMap hands it the recorded start
     * intent itself.
     */
    private BihamkGeofencingService geofencingService;

    /**
     * Started once per class; every test reads its radars from this server.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // missingLocationPermissionShowsMessage denies these same two permissions to reach the
        // denied path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // locationSwitchedOffShowsMessage turns this and the network provider off again to reach
        // the settings failure.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The system's part: a bind to the radar alert service reaches this instance.
        geofencingService = Robolectric.buildService(BihamkGeofencingService.class).create().get();
        // The binder is taken once here, so any bind to this component name gets this service
        // rather than a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BihamkGeofencingService.class), geofencingService.onBind(null));
    }

    /**
     * The marker description carries the type: "1" for stationary 101 and 102, "2" for announced
     * 201 and 202; markers of one type share an icon bitmap, and the two types differ.
     */
    @Test
    public void mapShowsRadarsAsMarkersByType() {
        RadarsActivity activity = open();

        // Exactly four markers, one per radar in the data, expired 202 included.
        List<MapMarker> markers = markers(activity, MAP);
        assertEquals(4, markers.size());
        assertEquals("1", marker(activity, MAP, "101").getDescription());
        assertEquals("1", marker(activity, MAP, "102").getDescription());
        assertEquals("2", marker(activity, MAP, "201").getDescription());
        assertEquals("2", marker(activity, MAP, "202").getDescription());
        assertEquals(MARIJIN_DVOR_LAT, marker(activity, MAP, "201").getCoordinate().getLatitude(), 1e-9);
        assertTrue(iconOf(marker(activity, MAP, "101")).sameAs(iconOf(marker(activity, MAP, "102"))));
        assertFalse(iconOf(marker(activity, MAP, "101")).sameAs(iconOf(marker(activity, MAP, "201"))));
    }

    /**
     * A tap fills the bottom sheet and swaps the tapped marker's icon; tapping a second marker
     * moves the highlight, giving the first its normal icon back.
     */
    @Test
    public void tappingMarkerShowsItsDetailsAndHighlightsIt() {
        RadarsActivity activity = open();
        MapMarker announced = marker(activity, MAP, "201");
        MapMarker other = marker(activity, MAP, "202");
        // Taken before any tap, so the later sameAs checks can detect both the highlight and its
        // undoing.
        android.graphics.Bitmap normal = iconOf(announced);

        tap(activity, MAP, announced);

        assertEquals("Najavljeni radar Marijin Dvor", text(activity, R.id.tv_radar_details_title));
        String description = text(activity, R.id.tv_radar_details_description);
        assertTrue(description, description.contains("Radari") && description.contains("Mobilna kontrola brzine."));
        assertFalse(description, description.contains("<p>"));
        // The sheet must be drawn above both the near-me and the filter buttons, not hidden under
        // them.
        assertDrawnOver(activity.findViewById(R.id.radar_bottomsheet), activity.findViewById(R.id.bt_radars_blizu), activity.findViewById(R.id.bt_radars_filter));
        assertFalse(iconOf(announced).sameAs(normal));

        tap(activity, MAP, other);

        assertEquals("Najavljeni radar Zenica centar", text(activity, R.id.tv_radar_details_title));
        assertTrue(iconOf(announced).sameAs(normal));
        assertFalse(iconOf(other).sameAs(normal));
    }

    /**
     * Unticking "Stacionarni radari" leaves only the two type "2" markers and clears the
     * select-all box; ticking it again restores four; select-all then clears and restores all
     * four.
     */
    @Test
    public void filterHidesAndShowsRadarTypes() {
        RadarsActivity activity = open();
        activity.findViewById(R.id.bt_radars_filter).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's filter list has no child views until laid out, and checkBoxOfType walks
        // those children.
        layOut(content);

        checkBoxOfType(content, "Stacionarni radari").performClick();
        assertEquals(2, markers(activity, MAP).size());
        for (MapMarker marker : markers(activity, MAP)) assertEquals("2", marker.getDescription());
        assertFalse(((CheckBox) content.findViewById(R.id.cb_oznaci_sve)).isChecked());

        checkBoxOfType(content, "Stacionarni radari").performClick();
        assertEquals(4, markers(activity, MAP).size());

        content.findViewById(R.id.cb_oznaci_sve).performClick();
        assertEquals(0, markers(activity, MAP).size());
        content.findViewById(R.id.cb_oznaci_sve).performClick();
        assertEquals(4, markers(activity, MAP).size());
    }

    /**
     * Near-me shows the loading text until a position arrives, then centres the map on it and
     * shows the current-location marker.
     */
    @Test
    public void nearMeCentresMapOnLocationFix() {
        RadarsActivity activity = open();
        activity.findViewById(R.id.bt_radars_blizu).performClick();
        // Runs the queued main-looper work so the loading message is on screen before any position
        // is given.
        idle();
        assertTrue(shows(activity, app.getString(R.string.ucitavam_lokaciju)));

        shadowOf(locationManager).simulateLocation(location(43.8600, 18.4200));
        idle();

        GeoCoordinate center = map(activity).getCenter();
        assertEquals(43.8600, center.getLatitude(), 1e-9);
        assertEquals(18.4200, center.getLongitude(), 1e-9);
        assertTrue(currentLocationMarker(map(activity)).isVisible());
    }

    /**
     * TownsGeocoder resolves "Zenica" to the Zenica centar coordinates; an unknown name such as
     * "Atlantida" gives an error toast and leaves the map where the previous search put it.
     */
    @Test
    @Config(shadows = TownsGeocoder.class)
    public void placeSearchCentresMapOnFoundPlace() {
        RadarsActivity activity = open();
        EditText place = activity.findViewById(R.id.editText);

        place.setText("Zenica");
        activity.findViewById(R.id.bt_search_city).performClick();
        // The new centre is awaited by condition rather than asserted straight after the click.
        waitFor("the found place", () -> Math.abs(map(activity).getCenter().getLatitude() - ZENICA_CENTAR_LAT) < 1e-9);
        assertEquals(ZENICA_CENTAR_LAT, map(activity).getCenter().getLatitude(), 1e-9);
        assertEquals(ZENICA_CENTAR_LNG, map(activity).getCenter().getLongitude(), 1e-9);

        place.setText("Atlantida");
        activity.findViewById(R.id.bt_search_city).performClick();
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pogresan unos lokacije", ShadowToast.getTextOfLatestToast());
        // The failed search must not move the centre set by the Zenica search.
        assertEquals(ZENICA_CENTAR_LAT, map(activity).getCenter().getLatitude(), 1e-9);
    }

    /**
     * Both permissions are denied before launch; the activity's own request is answered with
     * PERMISSION_DENIED for each entry, which must show the denial message and create no map.
     */
    @Test
    public void missingLocationPermissionShowsMessage() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built directly, not through open(), because without permission no markers ever appear to
        // wait for.
        RadarsActivity activity = Robolectric.buildActivity(RadarsActivity.class).setup().get();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, so the arrays match in length whatever the activity
        // asks for.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();

        assertTrue(shows(activity, app.getString(R.string.here_map_permissions_denied)));
        // No map was set up, so map() yields null.
        assertNull(map(activity));
    }

    /**
     * With both providers off, near-me asks the user through an intent sender to change location
     * settings; answering RESULT_CANCELED must leave the settings message on screen.
     */
    @Test
    public void locationSwitchedOffShowsMessage() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        RadarsActivity activity = open();

        activity.findViewById(R.id.bt_radars_blizu).performClick();
        idle();
        // The location settings screen is offered; the user comes back without switching it on.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        idle();

        assertTrue(shows(activity, app.getString(R.string.location_settings_not_satisfied)));
    }

    /**
     * The list tab shows three canton rows; tapping one inserts one row of its radars grouped by
     * type below it, and tapping another canton collapses the first.
     */
    @Test
    public void listTabShowsOneGroupPerCanton() {
        // Built without open(): the list tab does not depend on map markers.
        RadarsActivity activity = Robolectric.buildActivity(RadarsActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tl_radars)).getTabAt(1).select();
        RecyclerView list = activity.findViewById(R.id.rv_radarsByCanton);
        waitFor("cantons", () -> list.getAdapter().getItemCount() == 3);
        layOut(list);

        assertEquals("Kanton Sarajevo", rowText(list, 0));
        assertEquals("Zeničko-dobojski kanton", rowText(list, 1));
        assertEquals("Hercegovačko-neretvanski kanton", rowText(list, 2));

        // Expanding position 0 puts Sarajevo's radars at position 1 and shifts the other cantons
        // down by one.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(list);
        String sarajevo = rowText(list, 1);
        assertTrue(sarajevo, sarajevo.startsWith("Stacionarni radari") && sarajevo.contains("M-17 Stacionarni radar Ilidža")
                && sarajevo.contains("Najavljeni radari") && sarajevo.contains("Najavljeni radar Marijin Dvor"));

        // Opening another canton closes the open one.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // After the tap on position 3, Sarajevo closes and Hercegovačko-neretvanski opens: rows
        // are Sarajevo 0, Zeničko-dobojski 1, Hercegovačko-neretvanski 2 and its content 3, so the
        // count is four.
        layOut(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Hercegovačko-neretvanski kanton", rowText(list, 2));
        assertTrue(rowText(list, 3).contains("Nema podataka."));
    }

    /**
     * The menu starts alerts through the bound service; the start intent it recorded is passed to
     * onStartCommand by hand, after which the stop item shows; stopping makes the service stop
     * itself and brings back the start item.
     */
    @Test
    public void radarAlertsFromMap() {
        RadarsActivity activity = open();
        assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.menu_radars_start_geofencing);
        waitFor("alerts running", geofencingService::isGeofencingRunning);
        Intent started = startedService(BihamkGeofencingService.class);
        geofencingService.onStartCommand(started, 0, 1);
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_radars_stop_geofencing).isVisible());

        // 1300 m north of Marijin Dvor, inside its 1400 m, so notification 12345678 names the
        // radar; meters(1300) is about 0.01169 degrees.
        fix(MARIJIN_DVOR_LAT + meters(1300), MARIJIN_DVOR_LNG);
        waitFor("radar alert", () -> "Najavljeni radar Marijin Dvor".equals(notificationText(12345678)));
        // 2.8 km further, 1.5 km on the other side of the radar: out of its 1400 m.
        fix(MARIJIN_DVOR_LAT - meters(1500), MARIJIN_DVOR_LNG);
        waitFor("scanning again", () -> app.getString(R.string.geofence_skeniranje).equals(notificationText(12345678)));

        // Stopping from the menu must end alerts and have the service stop itself.
        shadowOf(activity).clickMenuItem(R.id.menu_radars_stop_geofencing);
        idle();
        assertFalse(geofencingService.isGeofencingRunning());
        assertTrue(shadowOf(geofencingService).isStoppedBySelf());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_radars_start_geofencing).isVisible());
    }

    /**
     * Settings route: with IS_PUSH_RADARI on, the foreground service is started from its own start
     * intent and must wait until notification 101 shows the scanning text and a GPS request exists
     * before any position is given.
     */
    @Test
    public void radarAlertsFromSettings() {
        Keystore keystore = Keystore.getInstance(app);
        keystore.edit();
        keystore.put(Keystore.Key.IS_PUSH_RADARI, true);
        keystore.saveChanges();
        RadariGeofencingForegroundService service = Robolectric.buildService(RadariGeofencingForegroundService.class,
                RadariGeofencingForegroundService.getStartIntent(app)).create().startCommand(0, 1).get();
        String scanning = app.getString(R.string.geofence_skeniranje);
        waitFor("radars fetched", () -> scanning.equals(notificationText(101))
                && !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // 1500 m from Ilidža alerts and 1700 m does not, bracketing the 1600 m range of a
        // stationary radar.
        fix(ILIDZA_LAT + meters(1500), ILIDZA_LNG);
        waitFor("radar alert", () -> "Stacionarni radar Ilidža".equals(notificationText(101)));
        fix(ILIDZA_LAT + meters(1700), ILIDZA_LNG);
        waitFor("out of 1600 m", () -> scanning.equals(notificationText(101)));
        // Zenica centar expired in 2021; Zenica jug is 650 m away.
        fix(ZENICA_CENTAR_LAT, ZENICA_CENTAR_LNG);
        waitFor("only the valid radar", () -> "Stacionarni radar Zenica jug".equals(notificationText(101)));

        // Switching the setting off must make the service stop itself once queued work has run.
        keystore.edit();
        keystore.put(Keystore.Key.IS_PUSH_RADARI, false);
        keystore.saveChanges();
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Most tests start here so every marker lookup finds all four radars already placed.
     */
    private RadarsActivity open() {
        RadarsActivity activity = Robolectric.buildActivity(RadarsActivity.class).setup().get();
        waitFor("radar markers", () -> markers(activity, MAP).size() == 4);
        return activity;
    }

    /** The start request (with an action) among the intents the service got, binds included. */
    private Intent startedService(Class<?> service) {
        // getNextStartedService consumes each entry it returns, so a passed-over entry is gone for
        // any later call.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            // Entries without an action are passed over; the first one with an action for the
            // named class wins.
            if (intent.getAction() != null && intent.getComponent() != null
                    && service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        // Reaching the end of the queue without a match fails the test.
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    private static com.here.android.mpa.mapping.Map map(Activity activity) {
        return mapFragment(activity, MAP).getMap();
    }

    /**
     * Icons are compared with Bitmap.sameAs, which compares pixels, so highlighting is detected
     * from the image alone.
     */
    private static android.graphics.Bitmap iconOf(MapMarker marker) {
        return marker.getIcon().getBitmap();
    }

    /**
     * Only laid-out children are searched, so the popup content must be laid out first; the
     * checkbox of the row whose label matches exactly is returned.
     */
    private static CheckBox checkBoxOfType(View popupContent, String typeName) {
        RecyclerView types = popupContent.findViewById(R.id.rv_radars_filters);
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i);
            if (typeName.equals(((TextView) item.findViewById(R.id.tv_filter_text)).getText().toString())) {
                return item.findViewById(R.id.cb_oznaci);
            }
        }
        throw new AssertionError("No filter for " + typeName);
    }

    /**
     * Canton header rows hold their name in tv_radars_canton_name, while an expanded content row
     * is itself a TextView whose whole text is taken.
     */
    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_radars_canton_name);
        return text.getText().toString();
    }

    /**
     * Searches the whole window's view tree for a TextView whose text equals the given one
     * exactly.
     */
    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first: returns on the first match, so a view counts whether or not it is visible.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Yields null when there is no notification with that id or it has no EXTRA_TEXT; callers
     * compare with "constant".equals(...), so null just keeps the condition false.
     */
    private String notificationText(int id) {
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        CharSequence text = notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    /** A new fix, later than the services' 10 s update interval. */
    private void fix(double latitude, double longitude) {
        // Advancing 11 s, one more than the 10 s interval, lets each new position through to the
        // services.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf(locationManager).simulateLocation(location(latitude, longitude));
    }

    /**
     * About 111195 m to one degree of latitude: 1500 m gives about 0.01349 degrees; used for
     * latitude offsets only.
     */
    private static double meters(double meters) {
        return meters / 111195.0;
    }
}
