/*
 * Drives the radar map screen. It walks the view through a permission check, map initialization
 * and a radar fetch, then keeps the fetched markers indexed by type id and radar id so marker taps
 * can be resolved. Location features travel as a numeric code that the view hands back through
 * each callback, so one chain of API-availability and location-settings checks serves both a
 * one-off current-location lookup and geofencing. Filter callbacks only forward show or hide
 * requests to the view. All Rx subscriptions share one CompositeDisposable, which detach clears.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.location.Location;
import android.util.LongSparseArray;
import android.util.SparseArray;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.RadarsByTypeMapInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper.RadarGeofenceModelMapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarsByTypeMapModel;
import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.norvevik.g.location.LocationResult;

public class RadarsMapPresenter implements RadarsMapContract.Presenter {

    private RadarsByTypeMapInteractor radarsByTypeMapInteractor;
    private CompositeDisposable compositeDisposable;
    /**
     * Two-level index filled by addMarkers: the outer key is a radar type id and the inner key is
     * a radar id. selectedMarkerWithIndex reads it to turn a tapped marker's strings back into a
     * model.
     */
    private SparseArray<LongSparseArray<RadarMarkerModel>> radarMarkersByType;
    private RadarsMapContract.View view;
    /**
     * Flat list of every fetched radar across all types. onStartGeofencingSelected checks whether
     * it is empty, and convertAndStartGeofencing maps it to geofences.
     */
    private List<RadarMarkerModel> allRadars;
    private RadarGeofenceModelMapper geofenceModelMapper;

    @Inject
    public RadarsMapPresenter(RadarsByTypeMapInteractor radarsByTypeMapInteractor, CompositeDisposable compositeDisposable,
                              RadarGeofenceModelMapper geofenceModelMapper) {
        this.radarsByTypeMapInteractor = radarsByTypeMapInteractor;
        this.compositeDisposable = compositeDisposable;
        this.geofenceModelMapper = geofenceModelMapper;
        // Both collections start empty, so geofencing reports no data until the first fetch
        // succeeds.
        allRadars = new ArrayList<>();
        radarMarkersByType = new SparseArray<>();
    }

    @Override
    public void attach(RadarsMapContract.View view) {
        this.view = view;
        // Starts the chain: the permission result comes back through onHereMapsPermissionsGranted
        // or onHereMapsPermissionsDenied; granting leads to initializeMap and then onInitialized.
        view.checkAndRequestHereMapPermissions();
    }

    @Override
    public void detach() {
        // clear() disposes pending subscriptions but, unlike dispose(), leaves the container
        // usable, so the same presenter can be attached again and subscribe anew.
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public void onHereMapsPermissionsGranted() {
        view.showMapLoading(true);
        view.initializeMap();
    }

    @Override
    public void onHereMapsPermissionsDenied() {
        view.showHereMapsPermissionsDenied();
    }

    @Override
    public void onInitialized(boolean initialized) {
        // Loading is hidden on both outcomes; only a successful map start triggers the radar
        // fetch.
        view.showMapLoading(false);
        if (initialized) {
            fetchRadarsByType();
        } else {
            view.showUnableToInitialize();
            System.out.println("MIRA unable to initialize map fragment");
        }
    }

    private void fetchRadarsByType() {
        view.showLoading(true);
        compositeDisposable.add(
                radarsByTypeMapInteractor.getRadarsByType()
                        .subscribe(radarMap -> {
                            // Existing markers and indexes are dropped first, so a repeated fetch
                            // replaces the map contents instead of stacking duplicates.
                            removeMarkers();
                            addMarkers(radarMap);
                            view.showLoading(false);
                        }, e -> {
                            // On failure the loading indicator is hidden and any markers already
                            // shown stay in place.
                            Logger.e("Error while fetching radar data: %s", e);
                            view.showLoading(false);
                        })
        );
    }

    private void removeMarkers() {
        // View markers, the type index and the flat list are cleared together so they stay in
        // step.
        view.clearMarkers();
        radarMarkersByType.clear();
        allRadars.clear();
    }

    private void addMarkers(List<RadarsByTypeMapModel> radarMap) {
        for (RadarsByTypeMapModel typeMap : radarMap) {
            // Each type gets a fresh inner map. If two radars in one type share an id, the later
            // one wins in this map, while allRadars keeps both.
            LongSparseArray<RadarMarkerModel> radars = new LongSparseArray<>();
            Logger.d("Radars with type %s: %s", typeMap.getRadarTypeModel().getName(), typeMap.getRadarMarkerModels().size());
            for (RadarMarkerModel r : typeMap.getRadarMarkerModels()) {
                radars.put(r.getId(), r);
            }
            // A repeated type id replaces the earlier inner map; for example, two entries for type
            // 3 leave only the second entry's radars findable by tap.
            radarMarkersByType.put(typeMap.getRadarTypeModel().getId(), radars);
            allRadars.addAll(typeMap.getRadarMarkerModels());
        }
        // The view receives the whole grouped list once, after indexing, so taps on any new marker
        // can already be resolved.
        view.addMarkers(radarMap);
    }

    /**
     * Same effect as onAllChecked: the view shows or hides every map object.
     */
    public void onAllCheckedCity(boolean checked) {
        if (checked) {
            view.addAllMapObjects();
        } else {
            view.removeAllMapObjects();
        }
    }

    @Override
    public void selectedMarkerWithIndex(String markerIndex, String markerId) {
        // A tap without a marker id is ignored.
        if (markerId == null || markerId.isEmpty()) return;
        // markerIndex is parsed as the type id key and markerId as the radar id: ("3", "1042")
        // looks up type 3, then radar 1042. Text that is not a number makes the parse throw
        // NumberFormatException.
        LongSparseArray<RadarMarkerModel> markers = radarMarkersByType.get(Integer.parseInt(markerIndex));
        RadarMarkerModel model = markers.get(Long.parseLong(markerId), null);
        // An id missing from that type's map yields null, and no details are shown.
        if (model != null) {
            view.showRadarDetails(model);
        }
    }

    @Override
    public void onRadarTypeChecked(RadarTypeModel radarType) {
        // The checked flag as currently set on the model decides whether that type's markers are
        // shown or hidden.
        if (radarType.isChecked()) {
            view.addMapObjectsWithTypeId(radarType.getId());
        } else {
            view.removeMapObjectsWithTypeId(radarType.getId());
        }
    }

    @Override
    public void onAllChecked(boolean checked) {
        if (checked) {
            view.addAllMapObjects();
        } else {
            view.removeAllMapObjects();
        }
    }

    @Override
    public void onGoogleApiAvailable(int feature) {
        // The feature code goes back to the view so that the matching onLocationSettings callback
        // knows which feature to continue.
        view.checkLocationSettings(feature);
    }

    @Override
    public void onGoogleApiUnavailable(int feature) {
        view.showGoogleApiUnavailable();
    }

    // Feature codes: 1 = closest to me, 2 = geofencing
    @Override
    public void onLocationSettingsSatisfied(int feature) {
        switch (feature) {
            case 1:
                view.startLocationUpdates();
                break;
            case 2:
                convertAndStartGeofencing();
                break;
            default:
                // Only codes 1 and 2 are handled; any other code throws, here and in
                // onLocationSettingsNotSatisfied.
                throw new IllegalArgumentException("Invalid feature code: " + feature);
        }
    }

    @Override
    public void onLocationSettingsNotSatisfied(int feature) {
        switch (feature) {
            case 1:
                view.showLocationSettingsNotSatisfied();
                break;
            case 2:
                view.showLocationSettingsNotSatisfiedGeofencing();
                break;
            default:
                throw new IllegalArgumentException("Invalid feature code: " + feature);
        }
    }

    @Override
    public void onBlizuMeneClicked() {
        // Code 1 enters the shared availability and location-settings chain, which ends in
        // startLocationUpdates.
        view.checkGoogleApiAvailability(1);
    }

    @Override
    public void onNewLocation(LocationResult locationResult) {
        // Updates are stopped after the first result, so each request yields a single location
        // fix.
        view.showCurrentLocation(locationResult.getLastLocation());
        view.stopLocationUpdates();
    }

    @Override
    public void onStartGeofencingSelected() {
        // Geofencing is refused before the API check when no radars have been fetched, since there
        // would be nothing to register.
        if (allRadars.isEmpty()) {
            view.showNoGeofenceData();
        } else {
            view.checkGoogleApiAvailability(2);
        }
    }

    private void convertAndStartGeofencing() {
        // Wraps the allRadars list; the mapping runs on the computation scheduler and
        // startGeofencing is called on the main thread.
        compositeDisposable.add(
                Single.just(allRadars)
                        .map(geofenceModelMapper::mapAndFilterMappedNulls)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::startGeofencing)
        );
    }

    @Override
    public void onGeofencingStarted() {
        Logger.d("On geofencing started");
        // Both the start and stop callbacks refresh the menu so it reflects the current geofencing
        // state.
        view.refreshGeofencingMenu();
    }

    @Override
    public void onNewLocationGeofence(Location location) {
        // Only logged; the presenter takes no action on geofence location or close-by updates.
        Logger.d("On new location (geofence): %s", location);
    }

    @Override
    public void onGeofencesCloseByUpdate(List<GeofenceModel> introducedCloseByGeofences) {
        Logger.d("On geofences close by update: %s", introducedCloseByGeofences.size());
    }

    @Override
    public void onStopGeofencingSelected() {
        view.stopGeofencing();
    }

    @Override
    public void onGeofencingStopped() {
        Logger.d("On geofencing stopped");
        view.refreshGeofencingMenu();
    }

}
