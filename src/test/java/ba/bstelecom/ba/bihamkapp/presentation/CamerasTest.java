/*
 * Exercises the map, list and viewer activities for traffic cameras under Robolectric, with
 * StubServer started once for the class. Each test grants or refuses the two permissions and
 * builds an activity. It then pumps the main looper through waitFor until Volley and Picasso
 * results arrive, and asserts on HERE map objects, bottom-sheet state and ViewPager pages.
 * viewerIntent is the shared way into the viewer: it opens the list, checks the second row, taps
 * it and returns the intent that tap started. Marker icons are compared as bitmaps drawn by
 * KamereActivity.getBitmapFromVectorDrawable, which is why native graphics mode is on.
 */
package ba.bstelecom.ba.bihamkapp.presentation;

import static ba.bstelecom.ba.bihamkapp.TestSupport.dialogMessage;
import static ba.bstelecom.ba.bihamkapp.TestSupport.mapFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereListActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.KamereRowItem;
import ba.bstelecom.ba.bihamkapp.presentation.kamere.PregledKamera;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Traffic cameras on the map, in the list and in the viewer, against the server stand-in
 * (stubs/server/data/cameras.json: five cameras, "Doboj - Rudanka" without a photo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CamerasTest {

    /**
     * Order matters: refuseStorage checks that the activity requested exactly these, in this
     * order, and answers granted for the first and denied for the second.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs once per class. The only test that breaks a host restores it in a finally block, so
        // later tests still get answers.
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not create the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "ba.bstelecom.ba.bihamkapp.com.squareup.picasso");
    }

    @Test
    public void mapShowsCamerasAndTheTappedOneInTheSheet() {
        // Granted before the activity is built. The refusal test shows that without them the
        // screen asks for both and can end.
        shadowOf(app).grantPermissions(PERMISSIONS);
        KamereActivity activity = Robolectric.buildActivity(KamereActivity.class).setup().get();
        // Expects four markers even though five cameras come back. The titles below come in the
        // order the map holds them, not sorted as on the list screen.
        waitFor("camera markers", () -> markers(activity).size() == 4);
        List<String> titles = new ArrayList<>();
        for (MapMarker marker : markers(activity)) titles.add(marker.getTitle());
        assertEquals(Arrays.asList("GP Izačić", "Tunel Vranduk", "Sarajevo - Stup", "Čapljina - Bivolje Brdo"), titles);
        Map map = mapFragment(activity, R.id.mapfragment).getMap();
        assertCentre(map, 44.10859, 17.60773);
        assertEquals(7.0, map.getZoomLevel(), 0);

        // Index 1 relies on the marker order asserted above. Before selection the pin shows the
        // active icon, and the description carries the photo URL.
        MapMarker vranduk = markers(activity).get(1);
        assertEquals("https://cameras.example/images/vranduk.jpg", vranduk.getDescription());
        assertTrue(vranduk.getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_kamere_active)));
        MapGesture gestures = mapFragment(activity, R.id.mapfragment).getMapGesture();
        // Calls the first registered gesture listener directly, as the map would when this marker
        // is tapped.
        gestures.getOnGestureListeners().get(0).onMapObjectsSelected(Collections.singletonList(vranduk));
        // Lets the sheet expansion and map moves that the selection posted to the main looper run.
        idleFor(100);

        View sheet = activity.findViewById(R.id.bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals("Tunel Vranduk", ((TextView) sheet.findViewById(R.id.tvKamereNaslov)).getText().toString());
        ImageView image = sheet.findViewById(R.id.imgViewPojedKamera);
        waitFor("camera image", () -> isFetched(image));
        // While a camera is selected, its pin switches to the normal icon and gestures are off, so
        // the map stays on the camera at zoom 10.
        assertTrue(vranduk.getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_kamere_normal)));
        assertFalse(gestures.isAllGesturesEnabled());
        assertCentre(map, 44.2913, 17.9060);
        assertEquals(10.0, map.getZoomLevel(), 0);
        // A pan that gets through still ends on the camera.
        map.setCenter(new GeoCoordinate(44.0, 18.0), Map.Animation.NONE);
        gestures.getOnGestureListeners().get(0).onPanEnd();
        assertCentre(map, 44.2913, 17.9060);

        // Closing the sheet undoes the selection: sheet collapsed, gestures back, active icon
        // again, and a later pan stays where it ended at 44.0, 18.0.
        sheet.findViewById(R.id.fabClose).performClick();
        idleFor(100);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        assertTrue(gestures.isAllGesturesEnabled());
        assertTrue(vranduk.getIcon().getBitmap().sameAs(icon(R.drawable.ic_pin_kamere_active)));
        map.setCenter(new GeoCoordinate(44.0, 18.0), Map.Animation.NONE);
        gestures.getOnGestureListeners().get(0).onPanEnd();
        assertCentre(map, 44.0, 18.0);
    }

    @Test
    public void aCameraWithoutUsableCoordinatesIsLeftOffTheMap() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        KamereActivity activity = Robolectric.buildActivity(KamereActivity.class).setup().get();
        waitFor("camera markers", () -> markers(activity).size() == 4);
        KamereRowItem camera = new KamereRowItem();
        camera.setTitle("Tunel Vranduk");
        // Only one number, with no comma-separated longitude like "44.8761,15.7622" in the list
        // test, so addMarkerOnMap places nothing and the count stays four.
        camera.setCoordinates("44.2913");
        camera.setPhoto("https://cameras.example/images/vranduk.jpg");

        activity.addMarkerOnMap(camera);
        assertEquals(4, markers(activity).size());
    }

    @Test
    public void mapSaysTheServiceIsUnavailableOnAServerError() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Listing the host makes the camera request fail, as the error dialog below shows.
        // Removing it in finally keeps the other tests working.
        StubServer.failingHosts().add("cameras.example");
        try {
            KamereActivity activity = Robolectric.buildActivity(KamereActivity.class).setup().get();
            waitFor("error dialog", () -> dialogMessage() != null);
            assertEquals(app.getString(R.string.serviceNotAvailable), dialogMessage());
            // A failed load leaves the map with no markers at all.
            assertTrue(markers(activity).isEmpty());
        } finally {
            StubServer.failingHosts().remove("cameras.example");
        }
    }

    @Test
    public void mapScreensEndWhenAPermissionIsRefused() {
        // Built without granting, so setup records a permission request, which refuseStorage then
        // answers.
        KamereActivity map = Robolectric.buildActivity(KamereActivity.class).setup().get();
        refuseStorage(map);
        assertEquals("Required permission 'android.permission.WRITE_EXTERNAL_STORAGE' not granted, exiting",
                ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());

        // Both screens end on a refusal, but with different toasts: the map names the missing
        // permission, and the viewer shows its own sentence. viewerIntent needs no permissions to
        // reach the viewer.
        PregledKamera viewer = Robolectric.buildActivity(PregledKamera.class, viewerIntent()).setup().get();
        refuseStorage(viewer);
        assertEquals("Za prikaz informacija potrebno je da omogućite pristup Vašoj memoriji i lokaciji.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void listIsSortedByTitleAndOpensTheViewerAtTheRow() {
        Intent intent = viewerIntent();
        @SuppressWarnings("unchecked")
        List<KamereRowItem> cameras = (List<KamereRowItem>) intent.getSerializableExtra("listaKamera");
        // The tapped row is index 1, and the intent carries that position together with the whole
        // sorted list, so the viewer opens on "GP Izačić".
        assertEquals(1, intent.getIntExtra("pozicijaKamere", -1));
        assertEquals(PregledKamera.class.getName(), intent.getComponent().getClassName());
        // By the letters' base forms: "Č" next to "C".
        assertEquals(Arrays.asList("Čapljina - Bivolje Brdo", "GP Izačić", "Sarajevo - Stup", "Tunel Vranduk"), titles(cameras));
        // Coordinates travel as a single "latitude,longitude" string.
        assertEquals("44.8761,15.7622", cameras.get(1).getCoordinates());
    }

    @Test
    public void viewerMovesBetweenCamerasAndReloadsTheImages() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent intent = viewerIntent();
        // Read before setup, so the reload check at the end can be timed from the viewer's start
        // rather than from now.
        long started = SystemClock.uptimeMillis();
        PregledKamera viewer = Robolectric.buildActivity(PregledKamera.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPagerKamereImageSlider);
        Map map = mapFragment(viewer, R.id.mapaFragmentPregledKamera).getMap();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("GP Izačić", title(viewer));
        // With item 1 current and ViewPager's default of one page kept on each side, pages 0, 1
        // and 2 are live, so the wait is for three fetched images.
        waitFor("camera images", () -> pager.getChildCount() == 3 && allFetched(pager));
        // The viewer map holds only the current camera and centres on it. Each arrow tap below
        // moves both the pager and the marker.
        assertOneMarkerAt(map, 44.8761, 15.7622);

        viewer.findViewById(R.id.ivDesno).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Sarajevo - Stup", title(viewer));
        assertOneMarkerAt(map, 43.8510, 18.3350);
        viewer.findViewById(R.id.ivLijevo).performClick();
        viewer.findViewById(R.id.ivLijevo).performClick();
        assertEquals("Čapljina - Bivolje Brdo", title(viewer));
        assertOneMarkerAt(map, 43.0978, 17.6890);
        // On the first page the left arrow is hidden and the right one stays shown.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.ivLijevo).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivDesno).getVisibility());

        // At item 0 only pages 0 and 1 are kept, so two children are expected.
        waitFor("camera images", () -> pager.getChildCount() == 2 && allFetched(pager));
        View page = pager.getChildAt(0);
        // Subtracts the looper time that waitFor has already spent, landing 59 s after start. The
        // first page is still the same view, so no reload has happened yet.
        idleFor(started + 59_000 - SystemClock.uptimeMillis());
        assertSame(page, pager.getChildAt(0));
        // One more second reaches 60 s. Every page is now a new view and the pager is back on item
        // 0, so the viewer has rebuilt its pages between 59 and 60 s.
        idleFor(1_000);
        for (int i = 0; i < pager.getChildCount(); i++) assertNotSame(page, pager.getChildAt(i));
        assertEquals(0, pager.getCurrentItem());
        waitFor("reloaded images", () -> pager.getChildCount() == 2 && allFetched(pager));
        assertOneMarkerAt(map, 43.0978, 17.6890);
    }

    /** Opens the list from the stand-in's cameras and taps its second row. */
    private Intent viewerIntent() {
        KamereListActivity list = Robolectric.buildActivity(KamereListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listViewKamereList);
        // The adapter is set only once the camera response has arrived.
        waitFor("camera list", () -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("GP Izačić", ((TextView) row.findViewById(R.id.tvKamereListTitle)).getText().toString());
        // The loading indicator is hidden once the rows are shown.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.pb_kamere_loading).getVisibility());
        // Runs the list's item-click listener for position 1. Robolectric records the started
        // intent instead of launching the viewer.
        rows.performItemClick(row, 1, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The user allows the location and refuses the storage. */
    private static void refuseStorage(Activity activity) {
        // Takes the request the activity made at setup. The assertion fixes the order, so the two
        // grant results below line up with the permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    private static List<MapMarker> markers(KamereActivity activity) {
        Map map = mapFragment(activity, R.id.mapfragment).getMap();
        List<MapMarker> markers = new ArrayList<>();
        // Returns an empty list while the map is not ready, so waitFor can poll before loading
        // ends. The cast fails if any non-marker object is on the map.
        if (map != null) for (MapObject object : map.getMapObjects()) markers.add((MapMarker) object);
        return markers;
    }

    private static void assertOneMarkerAt(Map map, double latitude, double longitude) {
        // Exactly one object, so a marker left behind by the previous camera would fail here.
        assertEquals(1, map.getMapObjects().size());
        GeoCoordinate at = ((MapMarker) map.getMapObjects().get(0)).getCoordinate();
        assertEquals(latitude, at.getLatitude(), 1e-9);
        assertEquals(longitude, at.getLongitude(), 1e-9);
        assertCentre(map, latitude, longitude);
    }

    private static void assertCentre(Map map, double latitude, double longitude) {
        assertEquals(latitude, map.getCenter().getLatitude(), 1e-9);
        assertEquals(longitude, map.getCenter().getLongitude(), 1e-9);
    }

    private static List<String> titles(List<KamereRowItem> cameras) {
        List<String> titles = new ArrayList<>();
        for (KamereRowItem camera : cameras) titles.add(camera.getTitle());
        return titles;
    }

    private static String title(PregledKamera viewer) {
        // Also checks that the activity title and the header text agree.
        assertEquals(viewer.getTitle().toString(), ((TextView) viewer.findViewById(R.id.tvPregledKameraNaslov)).getText().toString());
        return viewer.getTitle().toString();
    }

    private android.graphics.Bitmap icon(int drawable) {
        return KamereActivity.getBitmapFromVectorDrawable(app, drawable);
    }

    /** Picasso's own drawable holds a fetched image; placeholder and error images are resources. */
    private static boolean isFetched(ImageView image) {
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static boolean allFetched(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!isFetched((ImageView) pager.getChildAt(i))) return false;
        }
        return true;
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by this span, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Volley and Picasso answer through the main looper; Picasso's dispatcher after a short delay. */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Up to 200 rounds, each advancing 100 ms of looper time and sleeping 20 ms of real time
        // so Volley and Picasso threads can post results. That is about 4 s of real time and 20 s
        // of looper time before failing.
        for (int i = 0; i < 200; i++) {
            idleFor(100);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }
}
