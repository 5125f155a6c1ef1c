/*
 * Drives the locations map screen as a chain of view callbacks. Attaching asks the view for map
 * permissions, a grant starts map initialization, and a successful initialization subscribes to
 * the interactor's locations-by-city stream. Each emission replaces the markers on the view and
 * rebuilds a two-level index that resolves a tapped marker to its model. The "near me" flow checks
 * Google API availability, then location settings, then starts updates and stops them after the
 * first result. View calls are only valid between attach and detach, since detach nulls the view
 * and clears the shared CompositeDisposable.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.util.SparseArray;

import ba.bstelecom.ba.bihamkapp.domain.presentation_interactor.BihamkLocationsByCityMapInteractor;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationsByCityMapModel;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.norvevik.g.location.LocationResult;

public class BihamkLocationsMapPresenter implements BihamkLocationsMapContract.Presenter {
  private BihamkLocationsByCityMapInteractor interactor;
  private CompositeDisposable compositeDisposable;
  /**
   * Keyed first by city id, then by location id. It is emptied and rebuilt on every emission, so
   * it only ever reflects the latest list.
   */
  private SparseArray<SparseArray<BihamkLocationMarkerModel>> locationMarkersByCities;
  private BihamkLocationsMapContract.View view;

  @Inject
  public BihamkLocationsMapPresenter(BihamkLocationsByCityMapInteractor interactor, CompositeDisposable compositeDisposable) {
    this.interactor = interactor;
    this.compositeDisposable = compositeDisposable;
    locationMarkersByCities = new SparseArray<>();
  }

  @Override
  public void attach(BihamkLocationsMapContract.View view) {
    this.view = view;
    view.checkAndRequestHereMapPermissions();
  }

  @Override
  public void detach() {
    // clear() disposes the current subscriptions but leaves the container usable, so a later
    // attach can add new ones.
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
  public void onInitialized(boolean success) {
    view.showMapLoading(false);
    if (success) {
      // Locations are requested only after the map has initialized, so there is a map to put the
      // markers on.
      fetchLocations();
    } else {
      view.showUnableToInitialize();
    }
  }

  private void fetchLocations() {
    view.showLoading(true);
    compositeDisposable.add(
        interactor
            .locationsByCity()
            .subscribe(
                (List<BihamkLocationsByCityMapModel> locations) -> {
                  // Clearing first keeps repeated emissions from stacking duplicate markers and
                  // drops locations that are no longer in the list.
                  removeMarkers();
                  addMarkers(locations);
                  view.showLoading(false);
                },
                (Throwable e) -> {
                  // On error only the spinner is hidden, and markers from an earlier emission stay
                  // on the map.
                  Logger.e("Error -> %s", e);
                  view.showLoading(false);
                }
            )
    );
  }

  private void removeMarkers() {
    view.clearMarkers();
    locationMarkersByCities.clear();
  }

  private void addMarkers(List<BihamkLocationsByCityMapModel> locationsByCities) {
    // Build the map of { CityId: { LocationId: BihamkLocationMarkerModel } }
    for (BihamkLocationsByCityMapModel cityLocations : locationsByCities) {
      SparseArray<BihamkLocationMarkerModel> markers = new SparseArray<>();
      for (BihamkLocationMarkerModel marker : cityLocations.getLocations()) {
        // If a city holds two locations with the same id, the later one replaces the earlier in
        // the index, but the view still receives both.
        markers.put(marker.getId(), marker);
      }
      // A repeated city id likewise replaces that city's earlier inner array.
      locationMarkersByCities.put(cityLocations.getCity().getId(), markers);
    }
    // Add the markers to the map
    view.addMarkers(locationsByCities);
  }

  @Override
  public void selectedMarkerWithIndex(String cityId, String locationId) {
    // A null or empty location id is ignored. Otherwise cityId must parse as an integer and name a
    // city already in the index, and locationId must also parse.
    if (locationId == null || locationId.isEmpty()) {
      return;
    }
    // Find the LocationMarkerModel and show it
    BihamkLocationMarkerModel model = locationMarkersByCities
        .get(Integer.parseInt(cityId))
        .get(Integer.parseInt(locationId), null);
    // Null means the location id is not indexed under that city, so nothing is shown.
    if (model != null) {
      view.showLocationDetails(model);
    }
  }

  @Override
  public void onBlizuMeneClicked() {
    view.checkGoogleApiAvailability();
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
  public void onLocationCityChecked(BihamkCityModel city) {
    // The adapter has already written the new checkbox state into the city before this runs.
    if (city.isChecked()) {
      view.addMapObjectsWithCityId(city.getId());
    } else {
      view.removeMapObjectsWithCityId(city.getId());
    }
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
  public void onNewLocation(LocationResult xmsLocResult) {
    // Only the first result is shown. Stopping right away means each tap yields one position fix.
    view.showCurrentLocation(xmsLocResult.getLastLocation());
    view.stopLocationUpdates();
  }

  @Override
  public void onLocationSettingsNotSatisfied() {
    view.showLocationSettingsNotSatisfied();
  }
}
