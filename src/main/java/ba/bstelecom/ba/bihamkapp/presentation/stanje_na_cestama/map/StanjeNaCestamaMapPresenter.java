/*
 * Drives the road-conditions map screen. attach asks the view for map permissions, and a grant
 * triggers map initialization. A successful initialization fetches markers grouped by category;
 * each result replaces both the map markers and a two-level sparse index (category id, then marker
 * id), which lets a tapped marker be resolved to its model. onBlizuMeneClicked runs a separate
 * chain: API check, location settings, then location updates that stop after the first position.
 * The filter callbacks only add or remove map objects in the view. detach cancels subscriptions
 * and drops the view.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import android.util.SparseArray;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.StanjaByCategoryMapInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjaByCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.norvevik.g.location.LocationResult;

public class StanjeNaCestamaMapPresenter implements StanjeNaCestamaMapContract.Presenter {

    private StanjeNaCestamaMapContract.View view;
    private StanjaByCategoryMapInteractor interactor;
    private CompositeDisposable compositeDisposable;
    /**
     * Outer key is the category id and inner key is the marker id; it is empty until the first
     * fetch succeeds.
     */
    private SparseArray<SparseArray<StanjeMarkerModel>> stanjaMarkersByCategories;

    @Inject
    public StanjeNaCestamaMapPresenter(StanjaByCategoryMapInteractor interactor, CompositeDisposable compositeDisposable) {
        this.interactor = interactor;
        this.compositeDisposable = compositeDisposable;
        this.stanjaMarkersByCategories = new SparseArray<>();
    }

    @Override
    public void attach(StanjeNaCestamaMapContract.View view) {
        this.view = view;
        view.checkAndRequestHereMapPermissions();
    }

    @Override
    public void detach() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attach can add new ones. Clearing before nulling view stops a fetch callback from
        // reaching a null view.
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public void onHereMapsPermissionsGranted() {
        // This loading state stays until onInitialized hides it, whatever the outcome.
        view.showMapLoading(true);
        view.initializeMap();
    }

    @Override
    public void onHereMapsPermissionsDenied() {
        view.showHereMapsPermissionsDenied();
    }

    @Override
    public void onInitialized(boolean initialized) {
        view.showMapLoading(false);
        if (initialized) {
            fetchStanjaByCategory();
        } else {
            view.showUnableToInitialize();
        }
    }

    private void fetchStanjaByCategory() {
        view.showLoading(true);
        // The subscription goes into compositeDisposable so that detach cancels a fetch still in
        // flight.
        compositeDisposable.add(interactor.stanjaByCategoryMapModel().subscribe(
                stanjaMarkersByCategory -> {
                    // Clearing first makes every emission a full replacement, so markers from an
                    // earlier result never linger on the map or in the index.
                    removeMarkers();
                    addMarkers(stanjaMarkersByCategory);
                    view.showLoading(false);
                },
                error -> {
                    // On error only the loading indicator is hidden; markers already on the map
                    // and the index stay as they were.
                    Logger.e("Error %s", error);
                    view.showLoading(false);
                }
        ));
    }

    private void removeMarkers() {
        view.clearMarkers();
        stanjaMarkersByCategories.clear();
    }

    private void addMarkers(List<StanjaByCategoryMapModel> stanjaMarkersByCategory) {
        for (StanjaByCategoryMapModel categoryModel : stanjaMarkersByCategory) {

            SparseArray<StanjeMarkerModel> markersById = new SparseArray<>();
            for (StanjeMarkerModel marker : categoryModel.getStanja()) {
                // If two markers in a category share an id, the later one replaces the earlier one
                // in the index.
                markersById.put(marker.getId(), marker);
            }
            // A repeated category id likewise replaces the earlier category's inner array.
            stanjaMarkersByCategories.put(categoryModel.getCategory().getId(), markersById);
        }
        // The view receives the full list only after the index is built, so markers tapped on the
        // map can always be resolved.
        view.addMarkers(stanjaMarkersByCategory);
    }

    @Override
    public void selectedMarkerWithIndex(String categoryId, String index) {
        if (index == null || index.isEmpty()) return;
        // For example, categoryId "3" and index "17" look up outer key 3, then inner key 17.
        // Non-numeric text makes parseInt throw NumberFormatException, and an unknown marker id
        // returns the null default.
        StanjeMarkerModel markerModel = stanjaMarkersByCategories.get(Integer.parseInt(categoryId)).get(Integer.parseInt(index), null);

        // An unknown marker id shows nothing.
        if (markerModel != null) {
            view.showStanjeDetails(markerModel);
        }
    }

    @Override
    public void onAllChecked(boolean isChecked) {
        if (isChecked)
            view.addAllMapObjects();
        else
            view.removeAllMapObjects();
    }

    @Override
    public void onStanjeCategoryChecked(StanjeCategoryMapModel category) {
        // The category's checked flag already holds the new state, so it selects add or remove.
        if (category.isChecked())
            view.addMapObjectsWithCategoryId(category.getId());
        else
            view.removeMapObjectsWithCategoryId(category.getId());
    }

    @Override
    public void onBlizuMeneClicked() {
        view.checkGoogleApiAvailability();
    }

    @Override
    public void onGoogleApiAvailable() {
        view.checkLocationSettings();
    }

    @Override
    public void onGoogleApiUnavailable() {
        view.showGoogleApiUnavailable();
    }

    @Override
    public void onLocationSettingsSatisfied() {
        view.startLocationUpdates();
    }

    @Override
    public void onNewLocation(LocationResult locationResult) {
        view.showCurrentLocation(locationResult.getLastLocation());
        // Updates stop after the first result, so each button press centres on one position.
        view.stopLocationUpdates();
    }

    @Override
    public void onLocationSettingsNotSatisfied() {
        view.showLocationSettingsNotSatisfied();
    }
}
