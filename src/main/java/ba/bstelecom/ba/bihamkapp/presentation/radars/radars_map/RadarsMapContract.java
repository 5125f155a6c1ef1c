/*
 * Declares the view and presenter sides of the radar map screen as nested interfaces, plus int
 * codes for two features. The view exposes map setup, service and permission checks, location and
 * geofence start and stop, marker display and filtering by type. The presenter receives the
 * outcomes of those checks, menu and filter choices, marker selection and new locations. For
 * example, checkLocationSettings on the view sits opposite onLocationSettingsSatisfied and
 * onLocationSettingsNotSatisfied on the presenter.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarsByTypeMapModel;
import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import java.util.List;

import org.norvevik.g.location.LocationResult;

public class RadarsMapContract {

  /**
   * Holds only the int constants for the current location and geofencing features; being abstract,
   * it cannot be instantiated directly.
   */
  public abstract static class Feature {
    public static final int CURRENT_LOCATION = 1;
    public static final int GEOFENCING = 2;
  }

  public interface View extends BaseContract.View {

    void initializeMap();

    void showUnableToInitialize();

    void checkGoogleApiAvailability(int requestCode);

    void showGoogleApiUnavailable();

    void checkLocationSettings(int resolutionRequestCode);

    void showLocationSettingsNotSatisfied();

    void startLocationUpdates();

    void stopLocationUpdates();

    void checkAndRequestHereMapPermissions();

    void showHereMapsPermissionsDenied();

    void showCurrentLocation(Location location);

    void refreshGeofencingMenu();

    void showLocationSettingsNotSatisfiedGeofencing();

    void showNoGeofenceData();

    /**
     * Receives the geofences as a list of GeofenceModel, the same type that the presenter's
     * onGeofencesCloseByUpdate takes.
     */
    void startGeofencing(List<GeofenceModel> geofencesKt);

    void stopGeofencing();

    void showRadarDetails(RadarMarkerModel radarMarker);

    /**
     * Markers arrive grouped by type as RadarsByTypeMapModel lists, while clearMarkers takes no
     * argument and removes them without a filter.
     */
    void addMarkers(List<RadarsByTypeMapModel> radarsByTypeMapModels);

    void clearMarkers();

    void showLoading(boolean show);

    void showMapLoading(boolean show);

    void addAllMapObjects();

    /**
     * Map objects can be shown or hidden for a single int type id or for all types at once.
     */
    void addMapObjectsWithTypeId(int typeId);

    void removeAllMapObjects();

    void removeMapObjectsWithTypeId(int typeId);
  }

  public interface Presenter extends BaseContract.Presenter<View> {

    void onInitialized(boolean initSuccessful);

    void onGoogleApiUnavailable(int resultCode);

    void onLocationSettingsNotSatisfied(int resolutionRequestCode);

    void onLocationSettingsSatisfied(int resolutionRequestCode);

    void onHereMapsPermissionsDenied();

    void onHereMapsPermissionsGranted();

    void onAllChecked(boolean checked);

    void onRadarTypeChecked(RadarTypeModel radarTypeModel);

    void selectedMarkerWithIndex(String markerType, String markerId);

    void onGeofencingStopped();

    void onGeofencingStarted();

    void onBlizuMeneClicked();

    void onStartGeofencingSelected();

    void onStopGeofencingSelected();

    void onGoogleApiAvailable(final int resultCode);

    void onGeofencesCloseByUpdate(final List<GeofenceModel> closestGeofencesToUser);

    void onNewLocationGeofence(final Location location);

    void onNewLocation(final LocationResult locationResult);
  }
}
