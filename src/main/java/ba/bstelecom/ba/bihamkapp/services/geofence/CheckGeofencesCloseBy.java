/*
 * Callable that returns the geofences from a given list whose coordinates lie within a given
 * distance in meters of a location, skipping expired ones. The service runs it on its background
 * looper and compares the result with the previous one.
 */
package ba.bstelecom.ba.bihamkapp.services.geofence;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

public class CheckGeofencesCloseBy implements Callable<List<GeofenceModel>> {
    private List<GeofenceModel> geofences;
    private Location location;
    private int distance;

    public CheckGeofencesCloseBy(List<GeofenceModel> geofences, Location location, int distance) {
        this.geofences = geofences;
        this.location = location;
        this.distance = distance;
    }

    @Override
    public List<GeofenceModel> call() throws Exception {
        List<GeofenceModel> geofencesCloseBy = new ArrayList<>();

        for (GeofenceModel geofence : geofences) {
            // A geofence with a validTo date is skipped once the current time is at or after that
            // instant; a null validTo never expires.
            if (geofence.getValidTo() != null && !Instant.now().isBefore(geofence.getValidTo().toInstant())) {
                Logger.d("Date is null or before current date: %s", geofence.getValidTo());
                continue;
            }

            // The bound is inclusive: with a 1400 m radius, a geofence exactly 1400 m away counts
            // and one 1401 m away does not.
            if (geofence.getCoordinates().distanceTo(location) <= distance) {
                geofencesCloseBy.add(geofence);
            }
        }

        return geofencesCloseBy;
    }
}
