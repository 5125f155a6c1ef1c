package org.norvevik.g.location;

/** Receives the updates asked for with FusedLocationProviderClient.requestLocationUpdates. */
public class LocationCallback {

    /**
     * Both methods are empty defaults, so a subclass overrides only the calls it needs.
     */
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
