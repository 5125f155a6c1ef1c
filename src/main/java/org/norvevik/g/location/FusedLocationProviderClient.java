package org.norvevik.g.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import org.norvevik.g.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Location updates from the platform's LocationManager: high accuracy listens to GPS and the
 * network provider, any other priority to the network provider. Each fix reaches the callback as
 * a LocationResult, and a provider switched on or off as a LocationAvailability.
 */
public class FusedLocationProviderClient {

    /**
     * Holds one platform listener per callback, so removeLocationUpdates can find the listener to
     * unregister. The synchronized map keeps each put and remove consistent across threads.
     */
    private final Map<LocationCallback, LocationListener> listeners = Collections.synchronizedMap(new HashMap<>());

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        Location last = null;
        // getProviders(true) lists only enabled providers, so a fix from a provider that is
        // switched off is never returned.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The newest fix by time wins. On a tie, the provider listed first is kept.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return Task.forResult(last);
    }

    /** Delivers on the given looper, or on the calling thread's (main looper if it has none). */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // Platform updates need a looper. A thread without one gets its fixes on the main thread.
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        // Registering a callback again first drops its old listener, so the callback never
        // receives each fix twice.
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Availability is recomputed rather than reported as false, because the other
                // provider may still be on.
                callback.onLocationAvailability(new LocationAvailability(
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        List<String> providers = new ArrayList<>();
        // Balanced priority, the default, listens to the network provider only. High accuracy adds
        // GPS.
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            // Providers the device lacks are skipped, because the platform rejects a request for
            // an unknown provider.
            if (locationManager.getAllProviders().contains(provider)) {
                // The minimum distance is 0, so fixes keep arriving at the interval even when the
                // device does not move.
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            }
        }
        // The listener is stored even if no provider was registered, so a later remove still finds
        // it.
        listeners.put(callback, listener);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        // A callback that was never registered is ignored.
        if (listener != null) locationManager.removeUpdates(listener);
        return Task.forResult(null);
    }
}
