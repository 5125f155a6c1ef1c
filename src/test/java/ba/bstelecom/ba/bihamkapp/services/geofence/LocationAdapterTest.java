/*
 * Exercises BihamkGeofencingService on its own, catching every local broadcast of five of its
 * actions in a list that received() filters by action. Each test sets the providers, builds and
 * creates the service, calls startGeofencing or stopGeofencing directly, then idles the main
 * looper so queued work and broadcasts have run before the asserts.
 */
package ba.bstelecom.ba.bihamkapp.services.geofence;

import static ba.bstelecom.ba.bihamkapp.TestSupport.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvevik.g.common.api.ApiException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The radar alert service on the location adapter: fixes given to the platform's location
 * manager reach the service's LocationCallback, a radar within range is reported, removing the
 * updates stops the fixes, and location switched off fails the settings check as resolvable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationAdapterTest {

    private Application app;
    private LocationManager locationManager;
    /**
     * Filled in arrival order by the receiver registered in setUp; JUnit makes a new test object
     * per test, so each test starts with an empty list.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        IntentFilter filter = new IntentFilter();
        // All five actions are caught so a test can also prove one was not sent, as the
        // stopped-service test does for location broadcasts.
        for (String action : new String[]{BihamkGeofencingService.ACTION_STARTED, BihamkGeofencingService.ACTION_STOPPED,
                BihamkGeofencingService.ACTION_LOCATION_BROADCAST, BihamkGeofencingService.ACTION_GEOFENCES_CLOSE_BY,
                BihamkGeofencingService.ACTION_LOCATION_SETTINGS_NOT_SATISFIED}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    /**
     * The radar and the position are about 690 m apart (about 411 m north and 553 m east), close
     * enough for the radar to be reported.
     */
    @Test
    public void fixReachesServiceAndReportsRadarCloseBy() throws InterruptedException {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BihamkGeofencingService service = Robolectric.buildService(BihamkGeofencingService.class).create().get();
        service.startGeofencing(Collections.singletonList(
                new GeofenceModel(7, location(43.8563, 18.4131), null, null, "Radar Marijin Dvor")));
        // Lets the start run and its ACTION_STARTED broadcast arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isGeofencingRunning());
        assertEquals(1, received(BihamkGeofencingService.ACTION_STARTED).size());

        Location fix = location(43.8600, 18.4200);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> locations = received(BihamkGeofencingService.ACTION_LOCATION_BROADCAST);
        assertEquals(1, locations.size());
        Location delivered = locations.get(0).getParcelableExtra(BihamkGeofencingService.EXTRA_LOCATION);
        // Zero delta: the broadcast must carry exactly the latitude that was given.
        assertEquals(fix.getLatitude(), delivered.getLatitude(), 0);

        // The radar check runs on the service's own thread and reports back on the main thread.
        for (int i = 0; i < 200 && received(BihamkGeofencingService.ACTION_GEOFENCES_CLOSE_BY).isEmpty(); i++) {
            // At most 200 rounds of 10 ms, about 2 s: the sleep lets the service thread work, and
            // the idle delivers what it posted back.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Intent> closeBy = received(BihamkGeofencingService.ACTION_GEOFENCES_CLOSE_BY);
        assertEquals(1, closeBy.size());
        ArrayList<GeofenceModel> radars = closeBy.get(0).getParcelableArrayListExtra(BihamkGeofencingService.EXTRA_GEOFENCES);
        assertEquals("Radar Marijin Dvor", radars.get(0).getDescription());
    }

    @Test
    public void stoppedServiceGetsNoMoreFixes() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BihamkGeofencingService service = Robolectric.buildService(BihamkGeofencingService.class).create().get();
        // An empty radar list is enough; only the flow of positions matters here.
        service.startGeofencing(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped before the position is given, so that position must produce no
        // ACTION_LOCATION_BROADCAST.
        service.stopGeofencing();
        shadowOf(locationManager).simulateLocation(location(43.8600, 18.4200));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service.isGeofencingRunning());
        assertEquals(1, received(BihamkGeofencingService.ACTION_STOPPED).size());
        assertTrue(received(BihamkGeofencingService.ACTION_LOCATION_BROADCAST).isEmpty());
    }

    @Test
    public void locationSwitchedOffFailsSettingsCheckAsResolvable() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        BihamkGeofencingService service = Robolectric.buildService(BihamkGeofencingService.class).create().get();
        // With every provider off, startGeofencing must not leave geofencing running.
        service.startGeofencing(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service.isGeofencingRunning());
        List<Intent> failed = received(BihamkGeofencingService.ACTION_LOCATION_SETTINGS_NOT_SATISFIED);
        assertEquals(1, failed.size());
        // The failure travels as a serializable extra; ApiException.dynamicCast turns it back into
        // an ApiException so its status code, 6, can be read.
        Exception e = (Exception) failed.get(0).getSerializableExtra(BihamkGeofencingService.EXTRA_LOCATION_SETTINGS_NOT_SATISFIED);
        assertEquals(6, ApiException.dynamicCast(e).getStatusCode());
    }

    /**
     * Returns matches in arrival order; an empty list means the action was never broadcast.
     */
    private List<Intent> received(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }
}
