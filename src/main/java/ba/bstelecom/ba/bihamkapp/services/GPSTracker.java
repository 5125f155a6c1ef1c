package ba.bstelecom.ba.bihamkapp.services;

import android.content.Context;
import android.location.LocationManager;

/**
 * Reads on creation whether the GPS location provider is switched on.
 */
public class GPSTracker {

    public boolean isGPSEnabled;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This reads the setting once; create a new instance to see later changes.
        isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
