/*
 * Pairs the commands the map screen carries out with the presenter callbacks that report their
 * results. checkAndRequestHereMapPermissions answers through onHereMapsPermissionsGranted or
 * Denied. initializeMap answers through onInitialized, checkGoogleApiAvailability through
 * onGoogleApiAvailable or Unavailable, and checkLocationSettings through
 * onLocationSettingsSatisfied or NotSatisfied. startLocationUpdates delivers positions to
 * onNewLocation. The remaining View methods are one-way display and marker-filter commands.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseContract;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjaByCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;

import java.util.List;

import org.norvevik.g.location.LocationResult;

public class StanjeNaCestamaMapContract {

    public interface View extends BaseContract.View {

        void checkGoogleApiAvailability();

        void showGoogleApiUnavailable();

        void checkLocationSettings();

        void startLocationUpdates();

        void stopLocationUpdates();

        void showLocationSettingsNotSatisfied();

        void showCurrentLocation(Location location);

        void clearMarkers();

        void showUnableToInitialize();

        void checkAndRequestHereMapPermissions();

        void showHereMapsPermissionsDenied();

        void initializeMap();

        void showMapLoading(boolean isLoading);

        void showLoading(boolean isLoading);

        void addMarkers(List<StanjaByCategoryMapModel> list);

        void addAllMapObjects();

        void removeAllMapObjects();

        /**
         * categoryId is the same integer category id the presenter uses as the outer key of its
         * marker index.
         */
        void addMapObjectsWithCategoryId(int categoryId);

        void removeMapObjectsWithCategoryId(int categoryId);

        void showStanjeDetails(StanjeMarkerModel markerModel);
    }

    public interface Presenter extends BaseContract.Presenter<StanjeNaCestamaMapContract.View> {

        void onGoogleApiAvailable();

        void onGoogleApiUnavailable();

        void onInitialized(boolean initialized);

        void onLocationSettingsSatisfied();

        void onLocationSettingsNotSatisfied();

        void onNewLocation(LocationResult locationResult);

        void onHereMapsPermissionsGranted();

        void onHereMapsPermissionsDenied();

        /**
         * Both ids arrive as strings and are parsed to int by the presenter; a null or empty
         * markerId is ignored.
         */
        void selectedMarkerWithIndex(String categoryId, String markerId);

        void onAllChecked(boolean isChecked);

        void onStanjeCategoryChecked(StanjeCategoryMapModel category);

        /**
         * Starts the location chain: API check, then settings check, then location updates.
         */
        void onBlizuMeneClicked();
    }
}
