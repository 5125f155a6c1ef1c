/*
 * Decides whether location settings are met by looking only at the GPS and network providers,
 * whatever the request holds. The answer is an already finished Task. It succeeds when either
 * provider is enabled. It fails with a plain ApiException (8502) when the device has neither
 * provider. It fails with a ResolvableApiException (6) when at least one exists but none is
 * enabled; its PendingIntent opens the system location settings.
 */
package org.norvevik.g.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import org.norvevik.g.common.api.ApiException;
import org.norvevik.g.common.api.ResolvableApiException;
import org.norvevik.g.tasks.Task;

import java.util.List;

/** Checks that the device's location settings let the requests be served. */
public class SettingsClient {

    /** The user can switch location on in the system's location settings. */
    public static final int RESOLUTION_REQUIRED = 6;
    /** The device has no provider whose setting could be changed. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        // The PendingIntent below is built from the application context rather than from the
        // context the caller passed.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        List<String> providers = locationManager.getAllProviders();
        // Checked first: a device with neither provider gets 8502, which carries no resolution,
        // because there is no setting to switch on.
        if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return Task.forException(new ApiException(SETTINGS_CHANGE_UNAVAILABLE, "No location provider on this device"));
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return Task.forResult(new LocationSettingsResponse());
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // RESOLUTION_REQUIRED also serves as the PendingIntent request code. FLAG_UPDATE_CURRENT
        // reuses a matching earlier PendingIntent with this intent, and FLAG_IMMUTABLE keeps the
        // intent from being changed by whoever sends it.
        PendingIntent resolution = PendingIntent.getActivity(context, RESOLUTION_REQUIRED, settings,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return Task.forException(new ResolvableApiException(RESOLUTION_REQUIRED, "Location is switched off", resolution));
    }
}
