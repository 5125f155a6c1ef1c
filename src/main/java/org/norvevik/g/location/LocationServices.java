package org.norvevik.g.location;

import android.content.Context;

/** Entry point of the location adapter, on the platform's LocationManager. */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // Every call makes a new client with its own listener map. Updates must be removed through
        // the same client that registered them.
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
