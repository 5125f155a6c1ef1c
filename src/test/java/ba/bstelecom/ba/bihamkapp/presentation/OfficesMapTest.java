/*
 * Exercises the offices map screen under Robolectric with native graphics. Each test opens the
 * activity and waits until four office markers are on the map. It then checks the markers, the
 * details sheet, directions, the city filter popup, the near-me location and place search.
 * TestSupport helpers reach into the HERE map fragment to read markers, simulate taps and read the
 * map centre. Fine location is granted and GPS enabled before every test. Marker icons are
 * compared pixel for pixel with bitmaps built through MapUtils from the normal and active pin
 * drawables.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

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
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.TestSupport.TownsGeocoder;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.BihamkLocationsActivity;
import ba.bstelecom.ba.bihamkapp.utils.MapUtils;

import com.here.android.mpa.cluster.ClusterViewObject;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The club offices map against the server stand-in (stubs/server/data/locations.json: category 22
 * holds two offices in Sarajevo, one in Mostar, one in Banja Luka and a counter without a city;
 * category 23 a partner).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficesMapTest {

    /**
     * Resource id of the map fragment; every marker, tap and map helper below is pointed at it.
     */
    private static final int MAP = R.id.locations_mapfragment;

    /**
     * Both fields are set again in setUp before each test.
     */
    private Application app;
    private LocationManager locationManager;

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the activity is built in each test, so its location
        // and storage paths run as they would for a user who allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        locationManager = (LocationManager) app.getSystemService(Activity.LOCATION_SERVICE);
        // GPS is enabled so that the location simulated later in the near-me test is delivered
        // through this provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void mapShowsOfficesWithACityAsClusteredMarkers() {
        BihamkLocationsActivity activity = open();

        List<String> shown = new ArrayList<>();
        // Each marker is keyed as title@description and the keys are sorted; two markers share
        // description 1, and the filter test shows that description 1 belongs to Sarajevo.
        for (MapMarker marker : markers(activity, MAP)) shown.add(marker.getTitle() + "@" + marker.getDescription());
        Collections.sort(shown);
        assertEquals(Arrays.asList("1@1", "2@1", "3@2", "4@3"), shown);
        // The coordinate must match the server value to within 1e-9, so it may not be rounded on
        // the way to the map.
        assertEquals(43.3430, marker(activity, MAP, "3").getCoordinate().getLatitude(), 1e-9);
        // Before any tap, every marker must carry the normal pin.
        for (MapMarker marker : markers(activity, MAP)) assertTrue(marker.getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_normal)));
    }

    @Test
    public void tappingOfficeShowsItsDetailsAndDirections() {
        BihamkLocationsActivity activity = open();

        // Tapping office 2 fills the details sheet; its mobile and fax rows are GONE because that
        // office has neither.
        tap(activity, MAP, marker(activity, MAP, "2"));
        assertEquals("Sarajevo", text(activity, R.id.tv_location_city));
        assertEquals("Poslovnica Sarajevo - Ilidža", text(activity, R.id.tv_location_description));
        assertEquals("Rustempašina 5", text(activity, R.id.tv_location_address));
        assertEquals("033 000 003", text(activity, R.id.tv_location_phone));
        assertEquals("ilidza@club.example", text(activity, R.id.tv_location_email));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_location_mobile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_location_fax).getVisibility());
        // The tapped marker switches to the active pin.
        assertTrue(marker(activity, MAP, "2").getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_active)));

        // Tapping office 1 brings back the mobile and fax rows and returns office 2 to the normal
        // pin, so only one marker is active at a time.
        tap(activity, MAP, marker(activity, MAP, "1"));
        assertEquals("061 000 001", text(activity, R.id.tv_location_mobile));
        assertEquals("033 000 002", text(activity, R.id.tv_location_fax));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_location_fax).getVisibility());
        // With details open, the bottom sheet is expected to be drawn over both the near-me button
        // and the filter button.
        assertDrawnOver(activity.findViewById(R.id.locations_bottomsheet), activity.findViewById(R.id.bt_locations_blizu), activity.findViewById(R.id.bt_locations_filter));
        assertTrue(marker(activity, MAP, "2").getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_normal)));

        // Without a maps app the tap does nothing; with one, navigation to the office starts.
        activity.findViewById(R.id.getDirections).performClick();
        // No activity can handle the navigation intent yet, so the click must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The intent carries office 1's coordinates. Once a maps activity is registered for
        // exactly this intent, the second click must start it with the same action, data and
        // package.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=43.859,18.43"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "com.google.android.maps.MapsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(navigation, maps);
        activity.findViewById(R.id.getDirections).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("google.navigation:q=43.859,18.43", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());

        // A tap on a cluster zooms to it and closes the details.
        GeoBoundingBox sarajevo = new GeoBoundingBox(new GeoCoordinate(43.87, 18.30), new GeoCoordinate(43.82, 18.44));
        // The first gesture listener on the map is called directly with a cluster object covering
        // Sarajevo, as a tap on a cluster would deliver it, and idle() lets the zoom finish. The
        // map centre must then be within 0.01 of the box centre (43.87 + 43.82) / 2 = 43.845.
        // Office 1 must be back on the normal pin, showing that the details were closed.
        mapFragment(activity, MAP).getMapGesture().getOnGestureListeners().get(0).onMapObjectsSelected(Collections.<ViewObject>singletonList(new ClusterViewObject(sarajevo)));
        idle();
        assertEquals(sarajevo.getCenter().getLatitude(), mapFragment(activity, MAP).getMap().getCenter().getLatitude(), 0.01);
        assertTrue(marker(activity, MAP, "1").getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_normal)));
    }

    @Test
    public void filterByCity() {
        BihamkLocationsActivity activity = open();
        activity.findViewById(R.id.bt_locations_filter).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Laying out the popup makes the RecyclerView create its rows, which cityCheckBox looks
        // through. Three rows are expected, one per city that has offices.
        layOut(popup);
        CheckBox all = popup.findViewById(R.id.cb_locations_oznaci_sve);
        assertEquals(3, ((RecyclerView) popup.findViewById(R.id.rv_locations_filters)).getAdapter().getItemCount());

        // Unticking Sarajevo removes its two markers, 4 down to 2, and clears the select-all box.
        // Ticking it again restores all four markers and re-ticks the box.
        cityCheckBox(popup, "Sarajevo").performClick();
        assertEquals(2, markers(activity, MAP).size());
        for (MapMarker marker : markers(activity, MAP)) assertFalse("1".equals(marker.getDescription()));
        assertFalse(all.isChecked());
        cityCheckBox(popup, "Sarajevo").performClick();
        assertEquals(4, markers(activity, MAP).size());
        assertTrue(all.isChecked());

        // Select-all toggles every city at once: the first click hides all markers and the second
        // shows all four again.
        all.performClick();
        assertEquals(0, markers(activity, MAP).size());
        all.performClick();
        assertEquals(4, markers(activity, MAP).size());
    }

    @Test
    public void nearMeShowsCurrentLocation() {
        BihamkLocationsActivity activity = open();
        activity.findViewById(R.id.bt_locations_blizu).performClick();
        // idle() runs between the click and the simulated fix, so the screen is listening before
        // the location arrives. The map must then centre exactly on 44.77, 17.19 and show the
        // current-location marker.
        idle();

        shadowOf(locationManager).simulateLocation(location(44.7700, 17.1900));
        idle();

        Map map = mapFragment(activity, MAP).getMap();
        assertEquals(44.7700, map.getCenter().getLatitude(), 1e-9);
        assertEquals(17.1900, map.getCenter().getLongitude(), 1e-9);
        assertTrue(currentLocationMarker(map).isVisible());
    }

    @Test
    @Config(shadows = TownsGeocoder.class)
    public void placeSearchCentresMap() {
        BihamkLocationsActivity activity = open();
        EditText place = activity.findViewById(R.id.editText);
        Map map = mapFragment(activity, MAP).getMap();

        place.setText("Tuzla");
        activity.findViewById(R.id.bt_locations_search_city).performClick();
        // The search finishes asynchronously, so the test waits for the centre to move before it
        // asserts on it.
        waitFor("the found place", () -> Math.abs(map.getCenter().getLatitude() - 44.5384) < 1e-9);
        assertEquals(44.5384, map.getCenter().getLatitude(), 1e-9);
        assertEquals(18.6763, map.getCenter().getLongitude(), 1e-9);

        place.setText("");
        // An empty query must show the wrong-input toast and leave the map centred on Tuzla.
        activity.findViewById(R.id.bt_locations_search_city).performClick();
        assertEquals("Pogresan unos lokacije", ShadowToast.getTextOfLatestToast());
        assertEquals(44.5384, map.getCenter().getLatitude(), 1e-9);
    }

    private BihamkLocationsActivity open() {
        BihamkLocationsActivity activity = Robolectric.buildActivity(BihamkLocationsActivity.class).setup().get();
        // Waits for exactly four markers: the fifth location, which has no city, is never placed
        // on the map.
        waitFor("office markers", () -> markers(activity, MAP).size() == 4);
        return activity;
    }

    private Bitmap icon(int drawable) {
        // The expected pin bitmap is built from the drawable id with
        // MapUtils.getImageFromDrawable, so the comparison with the marker icon can be pixel-exact
        // through Bitmap.sameAs.
        return MapUtils.getImageFromDrawable(app, drawable).getBitmap();
    }

    /**
     * Searches only the rows the RecyclerView has created, which is why the popup is laid out
     * first. It throws AssertionError when no row shows the city.
     */
    private static CheckBox cityCheckBox(View popup, String city) {
        RecyclerView cities = popup.findViewById(R.id.rv_locations_filters);
        for (int i = 0; i < cities.getChildCount(); i++) {
            View item = cities.getChildAt(i);
            if (city.equals(((TextView) item.findViewById(R.id.tv_locations_filter_text)).getText().toString())) {
                return item.findViewById(R.id.cb_locations_oznaci);
            }
        }
        throw new AssertionError("No filter for " + city);
    }
}
