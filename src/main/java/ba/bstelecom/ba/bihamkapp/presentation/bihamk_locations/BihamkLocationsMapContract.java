/*
 * Declares the calls that pass both ways between the locations map screen and its presenter. The
 * view exposes commands for loading indicators, map setup, checks on permissions, the API and
 * location settings, location updates, adding, removing and clearing markers and map objects, and
 * showing one location's details. The presenter receives initialization, permission, API and
 * settings outcomes, new locations, the blizuMene tap, marker selection and city filter changes.
 * By name, the checks the view runs match success and failure callbacks here, such as
 * checkLocationSettings with onLocationSettingsSatisfied and onLocationSettingsNotSatisfied.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationsByCityMapModel;

import java.util.List;

import org.norvevik.g.location.LocationResult;

public class BihamkLocationsMapContract {

    public interface View extends BaseContract.View {

        void showLoading(boolean show);

        void showMapLoading(boolean show);

        void initializeMap();

        void checkGoogleApiAvailability();

        void checkAndRequestHereMapPermissions();

        void checkLocationSettings();

        void startLocationUpdates();

        void stopLocationUpdates();

        void showUnableToInitialize();

        void showHereMapsPermissionsDenied();

        void showCurrentLocation(Location location);

        void showGoogleApiUnavailable();

        void showLocationSettingsNotSatisfied();

        void addAllMapObjects();

        void removeMapObjectsWithCityId(int cityId);

        void addMapObjectsWithCityId(int cityId);

        void removeAllMapObjects();

        void addMarkers(List<BihamkLocationsByCityMapModel> markers);

        void clearMarkers();

        void showLocationDetails(BihamkLocationMarkerModel model);
    }

    /**
     * Typed to this screen's View, so attach receives that view rather than any BaseContract view.
     */
    public interface Presenter extends BaseContract.Presenter<BihamkLocationsMapContract.View> {

        void onInitialized(boolean success);

        void onBlizuMeneClicked();

        void onHereMapsPermissionsGranted();

        void onHereMapsPermissionsDenied();

        /**
         * The location result type comes from the org.norvevik location wrapper, not directly from Play
         * Services.
         */
        void onNewLocation(LocationResult locationResult);

        void onGoogleApiAvailable();

        void onGoogleApiUnavailable();

        void onLocationSettingsSatisfied();

        void onLocationSettingsNotSatisfied();

        void selectedMarkerWithIndex(String markerId, String markerIndex);

        void onLocationCityChecked(BihamkCityModel city);

        /**
         * A single flag for the check-all filter state, kept apart from the per-city
         * onLocationCityChecked.
         */
        void onAllChecked(boolean isAllChecked);
    }

}
