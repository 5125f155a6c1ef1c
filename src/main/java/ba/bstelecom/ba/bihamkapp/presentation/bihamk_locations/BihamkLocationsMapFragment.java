/*
 * Shows city-grouped locations as clustered markers on a HERE map, with a bottom sheet for the
 * selected location, a city filter popup, a place search and a current-location marker. The
 * presenter calls initializeMap; when the engine reports success the fragment builds the cluster
 * layer, marker images, collections, bottom sheet and popup, and only then calls
 * presenter.onInitialized, after which addMarkers can run. Markers sit in a nested map keyed by
 * city id, then location id, beside a per-city visibility map, so filter callbacks add or remove
 * whole cities from the cluster layer. Permission, location settings and services checks report to
 * the presenter directly or through onActivityResult.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.MovableCoordinatorLayout;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapContainerView;
import ba.bstelecom.ba.bihamkapp.di.DependencyInjector;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingFragment;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.filter_popup.LocationCitiesPopupWindow;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationsByCityMapModel;
import ba.bstelecom.ba.bihamkapp.utils.Constants;
import ba.bstelecom.ba.bihamkapp.utils.MapUtils;
import ba.bstelecom.ba.bihamkapp.utils.PermissionsUtils;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.here.android.mpa.cluster.BasicClusterStyle;
import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.cluster.ClusterTheme;
import com.here.android.mpa.cluster.ClusterViewObject;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.MapSettings;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapProxyObject;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.norvevik.g.common.ConnectionResult;
import org.norvevik.g.common.ExtensionApiAvailability;
import org.norvevik.g.common.api.ApiException;
import org.norvevik.g.common.api.ResolvableApiException;
import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationAvailability;
import org.norvevik.g.location.LocationCallback;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.LocationResult;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.location.LocationSettingsRequest;
import org.norvevik.g.location.LocationSettingsResponse;
import org.norvevik.g.location.SettingsClient;

public class BihamkLocationsMapFragment extends BaseInjectingFragment<BihamkLocationsMapContract.Presenter> implements BihamkLocationsMapContract.View, MapGesture.OnGestureListener, LocationCitiesPopupWindow.LocationCitiesPopupWindowListener {

    @Inject
    BihamkLocationsMapContract.Presenter presenter;
    @Inject
    CompositeDisposable compositeDisposable;
    /**
     * Cluster layer that holds every location marker; it stays null until the map engine finishes
     * initializing, so any marker method called earlier would fail.
     */
    ClusterLayer cl = null;

    @BindView(R.id.mcl_locations_map)
    MovableCoordinatorLayout movableCoordinatorLayout;
    @BindView(R.id.bt_locations_filter)
    FloatingActionButton bt_filterButton;
    @BindView(R.id.bt_locations_search_city)
    FloatingActionButton bt_search;
    @BindView(R.id.pb_bihamk_locations_map_loading)
    ProgressBar pb_loading;
    @BindView(R.id.pb_bihamk_locations_map_map_loading)
    ProgressBar pb_mapLoading;

    @BindView(R.id.locations_bottomsheet)
    MaxHeightNestedScrollView location_bottomSheet;
    @BindView(R.id.mcv_locations_map_container) MapContainerView mcv_mapContainer;
    @BindView(R.id.cl_locations_map) CoordinatorLayout rootCoordinatorLayout;
    @BindView(R.id.bt_locations_blizu) Button bt_blizuMene;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Found through the activity's platform fragment manager, so this map fragment belongs to the
     * activity rather than to this fragment's view.
     */
    private MapFragment mapFragment = null;  //ucitavamo mapu za android
    private com.here.android.mpa.mapping.Map map = null;

    private BihamkLocationBottomSheet locationBottomSheet;

    private LocationCitiesPopupWindow locationCitiesPopupWindow;

    private Image normalMarkerImage;
    private Image selectedMarkerImage;
    /**
     * Added directly to the map, not to the cluster layer, so it is never merged into a cluster
     * with the location markers; it is reused both for the device position and for the result of a
     * place search.
     */
    private MapMarker currentLocationMarker;

    //FusedLocation:
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private SettingsClient mSettingClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    Snackbar currentLocationSnackbar;

    public static final int REQUEST_CODE_GOOGLE_API_AVAILABILITY = 3434;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 4343;

    /**
     * Cities in the order addMarkers received them; this list feeds the filter popup and drives
     * addAllMapObjects and removeAllMapObjects.
     */
    private List<BihamkCityModel> markerTypes;
    /**
     * Outer key is a city id, inner key a location id; each location marker is registered here
     * once and then moved in and out of the cluster layer without being recreated.
     */
    private Map<Integer, Map<Integer, MapMarker>> markersByType;
    /**
     * True for a city whose markers are currently in the cluster layer; a city id with no entry
     * counts as not visible.
     */
    private Map<Integer, Boolean> areMarkersByTypeVisible;

    /**
     * Starts as a fraction and becomes an absolute zoom level once the engine is ready: with a
     * minimum zoom of 0 and a maximum of 20 it becomes 0.45 * 20 = 9.0.
     */
    private double SELECTED_ZOOM_LEVEL = 0.45;

    /**
     * The location whose marker shows the selected icon; it lets a new selection, a cluster tap or
     * a collapsing sheet restore the normal icon.
     */
    private BihamkLocationMarkerModel previouslySelectedMarker = null;
    /**
     * The three flags below hold a button action until the bottom sheet reports STATE_COLLAPSED.
     */
    private boolean shouldOpenPopupWindow = false;
    private boolean shouldExecuteBlizuMene = false;
    private boolean shouldExecuteSearchCity = false;

    private static final int REQUEST_CODE_ASK_HERE_MAP_PERMISSION = 1212;
    private static final int REQUEST_CODE_ENABLE_HERE_PERMISSIONS_SETTINGS = 2121;
    private static final String[] REQUIRED_HERE_SDK_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public static BihamkLocationsMapFragment newInstance() { return new BihamkLocationsMapFragment(); }

    @Override
    public void inject() {
        // Builds the feature subcomponent and fills the @Inject fields, so presenter and
        // compositeDisposable are set only after this call.
        DependencyInjector.applicationComponent().plusBihamkLokacijeComponent().build().inject(this);
    }

    @Override
    public void setViews() {

        // The map fragment is looked up by id in the activity layout, not created here;
        // initializeMap later starts its engine.
        mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.locations_mapfragment);




        // On Android 11 and later the HERE disk cache is pointed at a folder inside the app's
        // private files directory; this runs in setViews, before initializeMap starts the engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String path = getContext().getApplicationContext().getFilesDir() + File.separator + ".here-maps";
            boolean success = MapSettings.setIsolatedDiskCacheRootPath(
                    path, "com.here.android.mpa.service.MapService");
            System.out.println("devuser: success " + success);

        }


        // Content, filter button and both progress bars start hidden; onMapInitialized shows the
        // content and addMarkers shows the filter button.
        showContentView(false);
        showFilterButton(false);
        showMapLoading(false);
        showLoading(false);
    }

    @Override
    public BihamkLocationsMapContract.Presenter getPresenter() { return presenter; }

    private void showContentView(boolean show) { movableCoordinatorLayout.setVisibility(show ? View.VISIBLE : View.GONE); }
    private void showFilterButton(boolean show) {bt_filterButton.setVisibility(show ? View.VISIBLE : View.GONE);}

    @Override
    public void showCurrentLocation(Location location) {
        // A fix arriving ends the indefinite "loading location" snackbar shown by
        // startLocationUpdates.
        dismissCurrentLocationSnackbar();
        currentLocationMarker.setCoordinate(new GeoCoordinate(location.getLatitude(), location.getLongitude()));
        currentLocationMarker.setVisible(true);
        centerMap(currentLocationMarker.getCoordinate());
    }

    @Override
    public void clearMarkers() {

        // Every registered marker is removed from the cluster layer, including those of cities
        // hidden by the filter.
        for (Map<Integer, MapMarker> mapMarkerTypeMap : markersByType.values()) {
            cl.removeMarkers(new ArrayList<>(mapMarkerTypeMap.values()));
        }

        clearMarkerVariables();
        // Reset because the nested maps are now empty, so updateMarkerOnMap could no longer find
        // this location's city.
        previouslySelectedMarker = null;
    }

    @Override
    public void showLoading(boolean show) { pb_loading.setVisibility(show ? View.VISIBLE : View.GONE); }

    @Override
    public void addMarkers(List<BihamkLocationsByCityMapModel> locationsByCityMaps){
        // flat map locations into map locations
        compositeDisposable.add(Observable.just(locationsByCityMaps)
                .flatMapIterable(models -> models)
                .flatMapIterable(model -> {
                    // The inner map is created only under the city's own id, so each location's
                    // getCityId must equal that id or the put below finds no map.
                    if (markersByType.get(model.getCity().getId()) == null) {
                        markersByType.put(model.getCity().getId(), new HashMap<>());
                    }
                    // Each city model seen here is appended, so the popup and addAllMapObjects see
                    // the cities in the order they were passed in.
                    markerTypes.add(model.getCity());
                    List<MapMarker> markers = new ArrayList<>();
                    for (BihamkLocationMarkerModel locationMarkerModel : model.getLocations()) {
                        MapMarker marker = new MapMarker();
                        marker.setCoordinate(locationMarkerModel.getLocation());
                        marker.setIcon(getLocationMarkerImage(false));
                        // The marker carries its location id in the title and its city id in the
                        // description, as strings; onMapObjectsSelected reads them back to tell
                        // the presenter which location was tapped.
                        marker.setTitle(String.valueOf(locationMarkerModel.getId()));
                        marker.setDescription(String.valueOf(locationMarkerModel.getCityId()));
                        markers.add(marker);
                        // initialize marker by type values
                        markersByType.get(locationMarkerModel.getCityId()).put(locationMarkerModel.getId(), marker);
                    }
                    //init marker showing for specific type
                    areMarkersByTypeVisible.put(model.getCity().getId(), true);
                    // Returning the list flattens every city's markers into one stream, which
                    // toList gathers so the cluster layer gets them in a single addMarkers call.
                    return markers;
                })
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markersToAdd -> {
                    // Runs on the main thread after the whole list is built; every city starts
                    // visible, so all markers go into the cluster layer at once.
                    cl.addMarkers(markersToAdd);
                    locationCitiesPopupWindow.refreshLocationCitiesData(markerTypes);
                    showFilterButton(true);
                }));
    }

    @Override
    public void showLocationDetails(BihamkLocationMarkerModel locationModel) {
        // The new marker is highlighted before the previous one is reset, and the reset is skipped
        // when the ids match, so reselecting the same location keeps its selected icon.
        locationBottomSheet.bind(locationModel);
        locationBottomSheet.expand();
        updateMarkerOnMap(locationModel, true);
        if (previouslySelectedMarker != null && previouslySelectedMarker.getId() != locationModel.getId()) {
            updateMarkerOnMap(previouslySelectedMarker, false);
        }
        previouslySelectedMarker = locationModel;
    }

    //region location cities pop up window listener impl
    @Override
    public void onLocationCityChecked(BihamkCityModel cit) { presenter.onLocationCityChecked(cit); }

    @Override
    public void addMapObjectsWithCityId(int cityId) {
        // The visibility check keeps a marker from being added twice to the cluster layer; cityId
        // must be one loaded by addMarkers, because the marker lookup expects its inner map to
        // exist.
        if (!areVisibleWithCityId(cityId)) {
            List<MapMarker> markers = getMapObjectsWithCityId(cityId);
            cl.addMarkers(markers);
            setVisibilityForMapObjectsWithCityId(cityId, true);
        } else {
            Logger.d("Already visible with id: %s!", cityId);
        }
    }

    /**
     * Helper method to hide specific map objects from map
     * @param cityId hide objects with cityId (used as a key to access objects)
     */
    @Override
    public void removeMapObjectsWithCityId(int cityId) {
        // Mirrors addMapObjectsWithCityId: markers leave the cluster layer but stay registered in
        // markersByType, so a later add can restore them.
        if (areVisibleWithCityId(cityId)) {
            List<MapMarker> markers = getMapObjectsWithCityId(cityId);
            cl.removeMarkers(markers);
            setVisibilityForMapObjectsWithCityId(cityId, false);
        } else {
            Logger.d("Already removed with id: %s", cityId);
        }
    }

    @Override
    public void onAllChecked(boolean checked) { presenter.onAllChecked(checked); }

    @Override
    public void addAllMapObjects() {
        // Each city goes through the single-city method, so cities already visible are skipped and
        // only hidden ones are added.
        for (BihamkCityModel type : markerTypes) {
            addMapObjectsWithCityId(type.getId());
        }
    }

    @Override
    public void removeAllMapObjects() {
        for (BihamkCityModel type : markerTypes) {
            removeMapObjectsWithCityId(type.getId());
        }
    }
    //endregion




    @Override
    public void onDestroyView() {
        // Pending subscriptions are dropped first so an addMarkers or search result cannot touch
        // views being destroyed; the gesture listener is removed because the activity-owned map
        // fragment outlives this view.
        compositeDisposable.clear();
        stopLocationUpdates();
        dismissPopupFilter();
        removeMapGestureListener();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        compositeDisposable.clear();
        super.onDetach();
    }

    private void removeMapGestureListener() {
        // The map fragment or its gesture object is null when the engine never initialized, and
        // then there is nothing to unregister.
        if (mapFragment != null && mapFragment.getMapGesture() != null) {
            mapFragment.getMapGesture().removeOnGestureListener(this);
        }
    }




    @Override
    public boolean onMapObjectsSelected(List<ViewObject> list) {

        // Only the first selected object is examined when several lie under the tap.
        ViewObject viewObj = list.get(0);

        if (viewObj.getBaseType() == ViewObject.Type.USER_OBJECT) {
            // User tapped a marker
            if (((MapObject)viewObj).getType() == MapObject.Type.MARKER) {
                // At this point we have the Marker object and we know for sure is a MapMarker
                // object so a cast is safe.
                if (viewObj != currentLocationMarker) {
                    MapMarker tappedMarker = (MapMarker)viewObj;
                    // Passes the city id from the description and the location id from the title,
                    // which addMarkers stored there; taps on the current location marker are
                    // ignored.
                    presenter.selectedMarkerWithIndex(tappedMarker.getDescription(), tappedMarker.getTitle());
                } else {
                    Logger.d("Selected current location!");
                }

            }
        } else if (viewObj.getBaseType() == ViewObject.Type.PROXY_OBJECT) {
            MapProxyObject proxyObject = (MapProxyObject) viewObj;
            if (proxyObject.getType() == MapProxyObject.Type.CLUSTER_MARKER) {
                // Tapping a cluster clears the highlight and collapses the sheet before zooming,
                // so no detail stays open for a marker that may vanish into the new view.
                if(previouslySelectedMarker != null){
                    updateMarkerOnMap(previouslySelectedMarker, false);
                    locationBottomSheet.collapse();
                }
                ClusterViewObject clustObj = (ClusterViewObject) proxyObject;
                // Zooming to the cluster's bounding box spreads its markers apart, so they can be
                // tapped one by one.
                map.zoomTo(clustObj.getBoundingBox(), com.here.android.mpa.mapping.Map.Animation.LINEAR, -1);
            }
        }

        // Returning false leaves the tap unconsumed by this listener.
        return false;
    }

    @Override
    public void showMapLoading(boolean show) { pb_mapLoading.setVisibility(show ? View.VISIBLE : View.GONE); }

    @Override
    public void initializeMap() {
        mapFragment.init(new OnEngineInitListener() {
            @Override
            public void onEngineInitializationCompleted(OnEngineInitListener.Error error) {
                // The engine callback can arrive after the fragment left its activity, and without
                // an activity there is nothing to set up.
                if (getActivity() == null) return;
                if (error == OnEngineInitListener.Error.NONE) {
                    // retrieve a reference of the map from the map fragment
                    map = mapFragment.getMap();
                    map.setMapScheme(com.here.android.mpa.mapping.Map.Scheme.NORMAL_DAY);
                    map.setCenter(Constants.MapConstants.GEO_COORDINATE_BIH, com.here.android.mpa.mapping.Map.Animation.NONE);
                    // Turns the fraction into an absolute level, as shown at the field; the
                    // starting zoom uses 0.3 of the same sum, for example 6.0 when the levels run
                    // from 0 to 20.
                    SELECTED_ZOOM_LEVEL *= map.getMinZoomLevel() + map.getMaxZoomLevel();
                    map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel()) * 0.3);
                    cl = new ClusterLayer();
                    BasicClusterStyle basicStyle = new BasicClusterStyle();
                    basicStyle.setFillColor(getResources().getColor(android.R.color.black));
                    basicStyle.setFontColor(getResources().getColor(R.color.bihamkZuta));

                    ClusterTheme apiClusterTheme = new ClusterTheme();
                    // Groups of 2 to 1000 markers are drawn with this style, a black fill and the
                    // app's yellow text.
                    apiClusterTheme.setStyleForDensityRange(
                            2, //lowerDensityLimit
                            1000, //upperDensityLimit
                            basicStyle //Style
                    );
                    cl.setTheme(apiClusterTheme);
                    map.addClusterLayer(cl);
                    initCurrentLocationMarker();
                    // Registered only after the cluster layer and current location marker exist,
                    // since marker taps read both.
                    mapFragment.getMapGesture().addOnGestureListener(BihamkLocationsMapFragment.this, 10, false);
                    // All marker state, the sheet and the popup are built before the presenter
                    // hears of success, so its first addMarkers call finds them ready.
                    onMapInitialized();
                    presenter.onInitialized(true);
                } else {
                    // On failure none of the map state is built, so marker methods must not be
                    // called afterwards.
                    presenter.onInitialized(false);
                }
            }
        });
    }

    private void initCurrentLocationMarker() {
        Image currentLocationMarkerImage = MapUtils.getCurrentLocationMarkerImage(getActivity());
        // Placed at the Bosnia and Herzegovina default coordinate and kept hidden until a fix or a
        // search result moves it.
        currentLocationMarker = new MapMarker(Constants.MapConstants.GEO_COORDINATE_BIH, currentLocationMarkerImage);
        currentLocationMarker.setVisible(false);
        map.addMapObject(currentLocationMarker);
    }

    /**
     * Both icons must exist before addMarkers runs, because every new marker takes the normal icon
     * and selection swaps in the active one.
     */
    private void initMarkerImages() {
        normalMarkerImage = MapUtils.getImageFromDrawable(getActivity(), R.drawable.ic_pin_normal);
        selectedMarkerImage = MapUtils.getImageFromDrawable(getActivity(), R.drawable.ic_pin_active);
    }

    private void initMarkerVariables() {
        markerTypes = new ArrayList<>();
        markersByType = new HashMap<>();
        areMarkersByTypeVisible = new HashMap<>();
    }

    private void clearMarkerVariables() {
        markerTypes.clear();
        markersByType.clear();
        areMarkersByTypeVisible.clear();
    }

    private void initBottomSheet() {
        locationBottomSheet = new BihamkLocationBottomSheet(location_bottomSheet, getActivity());

        locationBottomSheet.collapse();
        // The collapse icon closes the sheet; the callback below then restores the marker icon and
        // runs any action held by a flag.
        locationBottomSheet.iv_collapseIcon.setOnClickListener(v -> locationBottomSheet.collapse());

        locationBottomSheet.locationBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The flags let a button press wait until the sheet has fully collapsed. Only then
                // does the popup open, "blizu mene" run or the city search run, and each flag is
                // cleared after one use.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Collapsing the sheet always removes the selected icon from the last chosen
                    // marker, though the location stays remembered for the next comparison.
                    if (previouslySelectedMarker != null) {
                        updateMarkerOnMap(previouslySelectedMarker, false);
                    }
                    if (shouldOpenPopupWindow) {
                        showPopupFilter();
                        shouldOpenPopupWindow = false;
                    }
                    if (shouldExecuteBlizuMene) {
                        executeBlizuMeneClicked();
                        shouldExecuteBlizuMene = false;
                    }
                    if (shouldExecuteSearchCity) {
                        executeSearchCityClicked();
                        shouldExecuteSearchCity = false;
                    }

                }
                // While expanded, getCenterOffset is non-zero, so centering shifts the point to
                // stay visible above the sheet.
                if ((newState == BottomSheetBehavior.STATE_EXPANDED) && previouslySelectedMarker != null) {
                    centerMap(previouslySelectedMarker.getLocation());
                }
            }

            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
    }

    private void initPopupFilter() {
        locationCitiesPopupWindow = new LocationCitiesPopupWindow(getContext(), this);
        // PopupWindow relies on a background drawable to close on an outside touch on older
        // Android versions; a 1x1 bitmap serves as that background.
        locationCitiesPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        locationCitiesPopupWindow.setFocusable(true);
        locationCitiesPopupWindow.setOutsideTouchable(true);
        // Clears the selected state that showPopupFilter sets on the filter button.
        locationCitiesPopupWindow.setOnDismissListener(() -> bt_filterButton.setSelected(false));
    }

    private void onMapInitialized() {
        // The order matters: marker images and collections first, then the sheet that the button
        // handlers query, then location clients for the presenter's later location calls.
        initMarkerImages();
        initMarkerVariables();
        initBottomSheet();
        initPopupFilter();
        showContentView(true);
        initLocationVariables();
        bt_blizuMene.setOnClickListener(v -> {
            // Each of the three buttons runs its action right away when the sheet is collapsed, or
            // sets a flag and collapses it so the action runs after the sheet is down.
            if (locationBottomSheet.isCollapsed()) {
                executeBlizuMeneClicked();
            } else {
                shouldExecuteBlizuMene = true;
                locationBottomSheet.collapse();
            }
        });
        bt_filterButton.setOnClickListener(v -> {
            if (locationBottomSheet.isCollapsed()) {
                showPopupFilter();
            } else {
                shouldOpenPopupWindow = true;
                locationBottomSheet.collapse();
            }
        });
        bt_search.setOnClickListener(v -> {
            if(locationBottomSheet.isCollapsed()){
                executeSearchCityClicked();
            }else{
                // The search button sets its own flag, so when the sheet collapses it runs the
                // city search.
                shouldExecuteSearchCity = true;
                locationBottomSheet.collapse();
            }
        });
    }

    private void executeSearchCityClicked() {
        // The search field is looked up in this fragment's view on each click rather than bound as
        // a field.
        EditText etPlace = getView().findViewById(R.id.editText);

        String address = etPlace.getText().toString();


        // An empty field never reaches the geocoder; it only shows the error toast.
        if (address == null || address.equals("")) {
            Toast.makeText(getActivity(), "Pogresan unos lokacije", Toast.LENGTH_LONG).show();
        } else {
            // Appends " BiH" to every query to keep geocoding in the country, even when the user
            // typed it already.
            String addrToSearch = address + " BiH"; // jos bolje bi bilo da se provjerava da li BiH vec dodana :)
            // No match and a failed lookup show the same error toast.
            compositeDisposable.add(MapUtils.findPlace(getContext(), addrToSearch)
                    .subscribe(addresses -> {
                        if (addresses.size() == 0) {
                            Toast.makeText(getActivity(), "Pogresan unos lokacije", Toast.LENGTH_LONG).show();
                        } else {
                            // Only the best, first match is used; the current location marker is
                            // moved there, so a later "blizu mene" click centers on the searched
                            // place.
                            Address lokacija = addresses.get(0);

                            // lokacija.getLatitude() vraca double
                            currentLocationMarker.setCoordinate(new GeoCoordinate(lokacija.getLatitude(),lokacija.getLongitude()));
                            currentLocationMarker.setVisible(true);
                            centerMap(currentLocationMarker.getCoordinate());
                        }
                    }));
        }

    }

    private void executeBlizuMeneClicked() {
        // The marker is visible only after a fix or a search, so centering happens just then; the
        // presenter is told in every case.
        if (currentLocationMarker.isVisible()) {
            centerMap(currentLocationMarker.getCoordinate());
        }
        presenter.onBlizuMeneClicked();
    }

    private Image getLocationMarkerImage(boolean isSelected) {
        return isSelected ? selectedMarkerImage : normalMarkerImage;
    }

    /**
     * Helper method to get map objects for specific cityId (used as a key)
     * @param cityId value used as a key to access objects
     * @return map objects
     */
    private List<MapMarker> getMapObjectsWithCityId(int cityId) {
        // Returns a copy of the city's markers; the cityId must have been loaded by addMarkers, or
        // get returns null here.
        return new ArrayList<>(markersByType.get(cityId).values());
    }

    /**
     * Helper method to determine if map objects for specific cityId are visible (used as a key to access objects)
     * @param cityId value used as a key to access objects
     * @return true if objects are visible; otherwise false
     */
    private boolean areVisibleWithCityId(int cityId) {
        Boolean areVisible = areMarkersByTypeVisible.get(cityId);
        // Null means the city was never loaded, reported as hidden.
        return areVisible != null ? areVisible : false;
    }

    /**
     * Helper method to set the visibility of map objects with cityId (used as a key)
     * @param cityId key used to access objects
     * @param visibility visibility that should be set
     */
    private void setVisibilityForMapObjectsWithCityId(int cityId, boolean visibility) {
        areMarkersByTypeVisible.put(cityId, visibility);
    }

    private void updateMarkerOnMap(BihamkLocationMarkerModel mapMarkerModel, boolean isSelected) {
        // Looks up the marker by city id, then location id; a missing location is skipped, but the
        // city must be one that addMarkers loaded.
        MapMarker markerOnMap = markersByType.get(mapMarkerModel.getCityId()).get(mapMarkerModel.getId());
        if (markerOnMap != null) {
            markerOnMap.setIcon(getLocationMarkerImage(isSelected));
        }
    }

    private boolean shouldZoom() {
        // Zoom is only raised, never lowered: a map already at or beyond SELECTED_ZOOM_LEVEL keeps
        // its zoom.
        return map.getZoomLevel() < SELECTED_ZOOM_LEVEL;
    }

    private float getCenterOffset() {
        if (locationBottomSheet.isExpanded()) {
            // Half of the sheet's visible height: a sheet 800 px tall with a 600 px maximum gives
            // min(800, 600) / 2 = 300.
            return Math.min(location_bottomSheet.getHeight(), location_bottomSheet.getMaxHeight()) / 2f;
        }
        return 0.0f;
    }

    /**
     * With the sheet expanded the offset, say 300, is passed to MapUtils as -300 so the point is
     * placed off the exact center; collapsed, the map centers directly and zooms in if shouldZoom
     * says so.
     */
    private void centerMap(GeoCoordinate geoCoordinate) {
        float verticalOffset = getCenterOffset();
        if (verticalOffset > 0.0f) {
            if (shouldZoom()) {
                MapUtils.centerAndZoomWithOffset(map, geoCoordinate, -verticalOffset, SELECTED_ZOOM_LEVEL);
            } else {
                MapUtils.centerWithOffset(map, geoCoordinate, -verticalOffset);
            }
        } else {
            map.setCenter(geoCoordinate, com.here.android.mpa.mapping.Map.Animation.NONE);
            if (shouldZoom()) {
                map.setZoomLevel(SELECTED_ZOOM_LEVEL);
            }
        }
    }

    private void showPopupFilter() {
        // A popup that has not been laid out yet reports a measured height of zero, so its content
        // is measured without bounds first.
        if (locationCitiesPopupWindow.getContentView().getMeasuredHeight() <= 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            locationCitiesPopupWindow.getContentView().measure(widthSpec, heightSpec);
        }

        // showAsDropDown places the popup below the anchor; shifting it up by button height plus
        // popup height puts it just above the button, for example 56 + 400 = 456 px up.
        int totalHeight = bt_filterButton.getHeight() + locationCitiesPopupWindow.getContentView().getMeasuredHeight();
        locationCitiesPopupWindow.showAsDropDown(bt_filterButton, 0, -totalHeight);
        bt_filterButton.setSelected(true);
    }

    private void dismissPopupFilter() {
        if (locationCitiesPopupWindow != null && locationCitiesPopupWindow.isShowing()) {
            locationCitiesPopupWindow.dismiss();
        }
    }

    private void initLocationVariables() {
        // Updates every second, no faster than every half second, at high accuracy; the same
        // request is used for the settings check and for startLocationUpdates.
        mLocationRequest = new LocationRequest()
                .setInterval(1000L)
                .setFastestInterval(500L)
                .setPriority(LocationRequest.getPRIORITY_HIGH_ACCURACY());

        mLocationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
                .setAlwaysShow(true)
                .build();

        mSettingClient = LocationServices.getSettingsClient(getContext());

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each batch of fixes goes to the presenter, which decides whether to call
                // showCurrentLocation.
                onNewLocation(locationResult);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                Logger.d("Location availability: %s", locationAvailability);
            }
        };

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Override
    public void checkGoogleApiAvailability() {
        ExtensionApiAvailability googleApiAvailability = ExtensionApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        // When the services are missing or outdated the dialog is shown with the activity, and its
        // result returns through onActivityResult under REQUEST_CODE_GOOGLE_API_AVAILABILITY.
        if (status != ConnectionResult.getSUCCESS()) {
            Logger.d("Google play services not available/updated, status code: " + status);
            googleApiAvailability.getErrorDialog(getActivity(), status, REQUEST_CODE_GOOGLE_API_AVAILABILITY).show();
        } else {
            Logger.d("Google play services available and up to date");
            presenter.onGoogleApiAvailable();
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void checkLocationSettings() {
        // Success tells the presenter right away; a resolvable failure opens a system dialog whose
        // answer comes back in onActivityResult under REQUEST_CODE_LOCATION_SETTINGS.
        mSettingClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnCompleteListener(task -> {
                    try {
                        LocationSettingsResponse response  =
                                task.getResult(ApiException.class);
                        // All location settings are satisfied.
                        presenter.onLocationSettingsSatisfied();
                    } catch (ApiException exception) {
                        switch (exception.getStatusCode()) {
                            case 6: // resolution required
                                try {
                                    ResolvableApiException rae =
                                            ResolvableApiException.dynamicCast(exception);
                                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                    rae.startResolutionForResult(getActivity(), REQUEST_CODE_LOCATION_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    // If the dialog cannot be started or cast, the presenter is
                                    // not told, so the flow simply stops here.
                                    return;
                                } catch (ClassCastException cce) {
                                    return;
                                }
                                break;
                            case 8502: // settings change unavailable
                                // Location settings are not satisfied. However, we have no way to fix the
                                // settings so we won't show the dialog.
                                presenter.onLocationSettingsNotSatisfied();
                                break;
                        }
                    }
                });
    }

    private void showCurrentLocationSnackbar() {
        currentLocationSnackbar = Snackbar.make(rootCoordinatorLayout, R.string.ucitavam_lokaciju, Snackbar.LENGTH_INDEFINITE);
        currentLocationSnackbar.show();
    }

    private void dismissCurrentLocationSnackbar() {
        if (currentLocationSnackbar != null && currentLocationSnackbar.isShown()) {
            currentLocationSnackbar.dismiss();
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void startLocationUpdates() {
        try {
            // The indefinite snackbar is shown before requesting updates and stays until
            // showCurrentLocation dismisses it with the first fix.
            showCurrentLocationSnackbar();
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        } catch (SecurityException e) {
            Logger.e(e, "Lost location permission. Could not request updates");
        }
    }

    @Override
    public void stopLocationUpdates() {
        // The client exists only after onMapInitialized, so onDestroyView on a map that never
        // initialized only logs here.
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener(task -> Logger.d("Stop location updates completed"))
                    .addOnSuccessListener(aVoid -> Logger.d("Successfully removed location updated"))
                    .addOnFailureListener(e -> Logger.d("Failure removing location updates"));
        } else {
            Logger.d("mFusedLocationProviderClient is null");
        }

    }

    private void onNewLocation(LocationResult locationResult) {
        presenter.onNewLocation(locationResult);
    }

    @Override
    public void checkAndRequestHereMapPermissions() {
        // Only the permissions still missing are passed on; an empty array means all are held.
        String[] missingPermissions = PermissionsUtils.getMissingPermissions(getContext(), REQUIRED_HERE_SDK_PERMISSIONS);
        if (PermissionsUtils.shouldProvidePermissionsRationale(this, missingPermissions)) {
            Logger.d("Should provide permissions rationale");
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            showSnackbar(R.string.here_map_permissions_rationale_message, android.R.string.ok,
                    (view) -> {
                        // The request starts only when the user presses the snackbar's action.
                        requestHereSdkPermission(missingPermissions);
                    });
        } else {
            Logger.d("Should not provide permissions rationale, request permissions!");
            requestHereSdkPermission(missingPermissions);
        }
    }

    private void requestHereSdkPermission(String[] requiredPermissions) {
        // check if permission already granted for any
        if (requiredPermissions.length > 0) { //check permissions
            // With nothing missing no system dialog is shown; an all-granted result array of the
            // full permission count is built and passed to onRequestPermissionsResult, so the
            // presenter hears of it the same way.
            requestPermissions(requiredPermissions, REQUEST_CODE_ASK_HERE_MAP_PERMISSION);
        } else {
            int[] grantResults = new int[REQUIRED_HERE_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_HERE_MAP_PERMISSION, REQUIRED_HERE_SDK_PERMISSIONS, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_HERE_MAP_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0) {
                    // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
                    Logger.d("User interaction was cancelled");
                } else if (PermissionsUtils.allPermissionsGranted(grantResults)) {
                    Logger.d("All permissions required for HERE map granted!");
                    // Every permission must be granted; even one denial sends the presenter to
                    // onHereMapsPermissionsDenied.
                    presenter.onHereMapsPermissionsGranted();
                } else {

                    Logger.d("Permissions required for HERE map NOT granted!");
                    presenter.onHereMapsPermissionsDenied();
                }
                return;
            }

            // Add other 'case' lines to check for other
            // permissions this app might request.
            default:
                Logger.d("Unknown REQUEST CODE!!!");
                // Ignore all other requests.
        }
    }

    /**
     * Opens this app's system settings page; its return comes back through onActivityResult with
     * the given request code.
     */
    private void startApplicationSettingsActivity(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ENABLE_HERE_PERMISSIONS_SETTINGS:
                //restart the request process
                checkAndRequestHereMapPermissions();
                break;
            case REQUEST_CODE_GOOGLE_API_AVAILABILITY:
                // Only OK and CANCELED are handled; any other result code leaves the presenter
                // untold.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        presenter.onGoogleApiAvailable();
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.d("Google api unavailable!");
                        presenter.onGoogleApiUnavailable();
                        break;
                }
                break;
            case REQUEST_CODE_LOCATION_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.d("All required changes were successfully made. Location settings satisfied");
                        presenter.onLocationSettingsSatisfied();
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.d("The user was asked to change location settings, but choose not to.");
                        presenter.onLocationSettingsNotSatisfied();
                        break;
                }
                break;
            default:
        }
    }

    @Override
    public void showUnableToInitialize() {
        Logger.d("Unable to initialize map fragment!");
    }

    @Override
    public void showHereMapsPermissionsDenied() {
        showSnackbarMessageIndefinitely(R.string.here_map_permissions_denied);
    }

    @Override
    public void showGoogleApiUnavailable() {
        showSnackbarMessage(R.string.google_api_unavailable);
    }

    @Override
    public void showLocationSettingsNotSatisfied() {
        showSnackbarMessage(R.string.location_settings_not_satisfied);
    }

    private void showSnackbar(int mainTextStringId, int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(
                rootCoordinatorLayout,
                mainTextStringId,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(actionStringId, listener).show();
    }

    private void showSnackbarMessage(int messageStringId) {
        Snackbar.make(
                rootCoordinatorLayout,
                messageStringId,
                Snackbar.LENGTH_LONG)
                .show();
    }

    private void showSnackbarMessageIndefinitely(int messageStringId) {
        Snackbar.make(
                rootCoordinatorLayout,
                messageStringId,
                Snackbar.LENGTH_INDEFINITE)
                .show();
    }

    public static boolean shouldHandle(int requestCode) {
        // True for the two request codes whose dialogs are started with the activity rather than
        // the fragment.
        return requestCode == REQUEST_CODE_GOOGLE_API_AVAILABILITY
                || requestCode == REQUEST_CODE_LOCATION_SETTINGS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bihamk_locations_map_fragment;
    }

    //region Gesture listener implementation

    @Override
    public boolean onTapEvent(PointF pointF) { return false; }
    /**
     * The remaining gesture callbacks do nothing and return false, so map gestures other than
     * object selection stay unconsumed here.
     */
    @Override
    public boolean onDoubleTapEvent(PointF pointF) { return false; }
    @Override
    public void onPinchLocked() {}
    @Override
    public boolean onPinchZoomEvent(float v, PointF pointF) { return false; }
    @Override
    public void onPanStart() {}
    @Override
    public void onPanEnd() {}
    @Override
    public boolean onRotateEvent(float v) { return false; }
    @Override
    public boolean onTiltEvent(float v) { return false; }
    @Override
    public void onRotateLocked() {}
    @Override
    public boolean onTwoFingerTapEvent(PointF pointF) { return false; }
    @Override
    public void onMultiFingerManipulationStart() {}
    @Override
    public void onMultiFingerManipulationEnd() {}
    @Override
    public boolean onLongPressEvent(PointF pointF) { return false; }
    @Override
    public void onLongPressRelease() {}
    //endregion
}
