/*
 * Converts a map radar marker into a geofence description, carrying over its id, position,
 * validity window and title. The marker's GeoCoordinate is rebuilt as an Android Location. Markers
 * that cannot define a geofence come back as null, so callers must handle a null result.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import android.location.Location;
import android.text.TextUtils;

import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;
import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import javax.inject.Inject;

public class RadarGeofenceModelMapper extends Mapper<RadarMarkerModel, GeofenceModel> {

    @Inject
    public RadarGeofenceModelMapper() {

    }

    @Override
    public GeofenceModel map(RadarMarkerModel radarMarkerModel) {
        GeofenceModel geofenceModel = null;
        // A null marker, a missing location, or a title that is null or "" (TextUtils.isEmpty
        // covers both) skips construction and returns null.
        if(radarMarkerModel != null && radarMarkerModel.getLocation() != null && !TextUtils.isEmpty(radarMarkerModel.getTitle()))  {
            Location location = new Location("test");
            // Only longitude and latitude are copied into the Location; no altitude or accuracy is
            // set.
            location.setLongitude(radarMarkerModel.getLocation().getLongitude());
            location.setLatitude(radarMarkerModel.getLocation().getLatitude());
            geofenceModel = new GeofenceModel(
                    radarMarkerModel.getId(),
                    location,
                    radarMarkerModel.getValidFrom(),
                    radarMarkerModel.getValidTo(),
                    radarMarkerModel.getTitle());
        }
        return geofenceModel;
    }

}
