package ba.bstelecom.ba.bihamkapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the tests share: main looper waits, the app's dialog, the map stand-in's markers. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there (not null, not false), for up to ten seconds. */
    public static <T> T await(Supplier<T> value) {
        return await("a value", value);
    }

    /** Network calls run on their own threads and report to the main one. */
    public static void waitFor(String what, BooleanSupplier condition) {
        await(what, condition::getAsBoolean);
    }

    private static <T> T await(String what, Supplier<T> value) {
        for (int i = 0; i < 500; i++) {
            idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** Marks the stored user as a member or a guest, as the login does. */
    public static void setMember(boolean member) {
        Keystore keystore = Keystore.getInstance(RuntimeEnvironment.getApplication());
        keystore.edit();
        keystore.put(Keystore.Key.IS_CLAN, member);
        keystore.saveChanges();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the app's dialog on screen, or null when none shows. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.custom_dialog_message);
        return message == null || !dialog.isShowing() ? null : message.getText().toString();
    }

    /** The message of the latest dialog, which must be showing. */
    public static String shownDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /**
     * The others overlap the view on screen and none of them shows there: the window's picture of
     * the view's area stays the same with them hidden (Robolectric's native graphics draw it).
     */
    public static void assertDrawnOver(View view, View... others) {
        View root = view.getRootView();
        picture(root); // a draw moves scrolling views (a pager) to where their ended scroll puts them
        Rect area = onScreen(view);
        Bitmap shown = picture(root);
        for (View other : others) {
            assertTrue(Rect.intersects(area, onScreen(other)));
            other.setVisibility(View.INVISIBLE);
        }
        Bitmap alone = picture(root);
        for (View other : others) other.setVisibility(View.VISIBLE);
        assertTrue(Bitmap.createBitmap(shown, area.left, area.top, area.width(), area.height())
                .sameAs(Bitmap.createBitmap(alone, area.left, area.top, area.width(), area.height())));
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static Bitmap picture(View root) {
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    // --- the HERE map stand-in ---

    public static MapFragment mapFragment(Activity activity, int id) {
        return (MapFragment) activity.getFragmentManager().findFragmentById(id);
    }

    /** The markers of the map's first cluster layer; none before the map is ready. */
    public static List<MapMarker> markers(Activity activity, int mapId) {
        MapFragment mapFragment = mapFragment(activity, mapId);
        Map map = mapFragment == null ? null : mapFragment.getMap();
        return map == null || map.getClusterLayers().isEmpty() ? Collections.emptyList() : map.getClusterLayers().get(0).getMarkers();
    }

    public static MapMarker marker(Activity activity, int mapId, String title) {
        for (MapMarker marker : markers(activity, mapId)) {
            if (title.equals(marker.getTitle())) return marker;
        }
        throw new AssertionError("No marker " + title);
    }

    public static MapMarker currentLocationMarker(Map map) {
        for (MapObject object : map.getMapObjects()) {
            if (object instanceof MapMarker) return (MapMarker) object;
        }
        throw new AssertionError("No current location marker");
    }

    /** A tap on a marker, as the map hands it to its gesture listeners. */
    public static void tap(Activity activity, int mapId, MapMarker marker) {
        mapFragment(activity, mapId).getMapGesture().getOnGestureListeners().get(0).onMapObjectsSelected(Collections.singletonList(marker));
        idle();
    }

    /** Stands in for the platform geocoding backend, which Robolectric lacks: it knows three towns. */
    @Implements(Geocoder.class)
    public static class TownsGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (locationName.equals("Tuzla BiH")) found.add(town(44.5384, 18.6763));
            if (locationName.equals("Mostar BiH")) found.add(town(43.3438, 17.8078));
            if (locationName.equals("Zenica BiH")) found.add(town(44.1990, 17.9130));
            return found;
        }

        private static Address town(double latitude, double longitude) {
            Address town = new Address(Locale.getDefault());
            town.setLatitude(latitude);
            town.setLongitude(longitude);
            return town;
        }
    }

    /** A GPS fix at that place, taken now. */
    public static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Server-side TLS with the stand-in certificate (stubs/server/stub.p12), for a test's own server; needs Conscrypt off. */
    public static SSLContext stubTls() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/stub.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }
}
