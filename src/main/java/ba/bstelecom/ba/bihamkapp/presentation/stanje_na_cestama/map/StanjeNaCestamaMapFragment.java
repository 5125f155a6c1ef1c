/*
 * Displays a HERE map whose markers are grouped by category and clustered on one ClusterLayer. A
 * popup filter shows or hides the markers of each category, and a bottom sheet shows the details
 * of a tapped marker. The fragment is the passive view of a presenter: it reports permission,
 * service-availability, location-settings, map-init and location results to the presenter and
 * draws what the presenter asks for. The map must be initialized first, because its success path
 * builds the cluster layer, the location marker, the marker collections, the sheet, the popup and
 * the location clients before the presenter is told. A button pressed while the sheet is open sets
 * a flag and collapses the sheet, and the action runs when the sheet reports COLLAPSED.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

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
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.MovableCoordinatorLayout;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapContainerView;
import ba.bstelecom.ba.bihamkapp.di.component.StanjeNaCestamaMapComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingFragment;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.filter_popup.StanjaCategoriesPopupWindow;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjaByCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;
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

/**
 * Registered as a HERE gesture listener only to receive onMapObjectsSelected; every other gesture
 * callback does nothing or returns false.
 */
public class StanjeNaCestamaMapFragment extends BaseInjectingFragment<StanjeNaCestamaMapContract.Presenter>
        implements StanjeNaCestamaMapContract.View, MapGesture.OnGestureListener, StanjaCategoriesPopupWindow.StanjaCategoriesPopupWindowListener {

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult matches it, and
     * requestHereSdkPermission also passes it when it synthesizes a fully granted result.
     */
    private static final int REQUEST_CODE_ASK_HERE_MAP_PERMISSION = 1234;
    /**
     * Request code for the app settings screen; returning from it re-runs the permission check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ENABLE_HERE_PERMISSIONS_SETTINGS = 2345;
    /**
     * Public, like the next code, because these results are started on the activity rather than
     * the fragment; see shouldHandle.
     */
    public static final int REQUEST_CODE_GOOGLE_API_AVAILABILITY = 3456;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 4567;

    /**
     * Both must be granted for presenter.onHereMapsPermissionsGranted; the synthesized grant array
     * in requestHereSdkPermission is sized from this array.
     */
    private static final String[] REQUIRED_HERE_SDK_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Inject
    StanjeNaCestamaMapContract.Presenter presenter;

    @Inject
    CompositeDisposable compositeDisposable;

    @BindView(R.id.mcv_stanja_map_container)
    MapContainerView mcv_mapContainer;

    @BindView(R.id.bt_stanja_blizu)
    Button bt_blizuMene;

    @BindView(R.id.bt_stanja_filter)
    FloatingActionButton bt_filterButton;
    @BindView(R.id.bt_search_city)
    FloatingActionButton bt_search;

    @BindView(R.id.pb_stanje_map_loading)
    ProgressBar pb_loading;

    @BindView(R.id.pb_stanje_map_map_loading)
    ProgressBar pb_mapLoading;

    @BindView(R.id.stanja_bottomsheet)
    MaxHeightNestedScrollView stanja_bottomSheet;

    @BindView(R.id.cl_stanja_map)
    CoordinatorLayout rootCoordinatorLayout;

    @BindView(R.id.mcl_stanja_map)
    MovableCoordinatorLayout movableCoordinatorLayout;

    private StanjeNaCestamaBottomSheet stanjeNaCestamaBottomSheet;

    private MapFragment mapFragment = null;
    private com.here.android.mpa.mapping.Map map = null;
    /**
     * Created only after a successful map init. Every data marker lives here, so hiding a category
     * means removing its markers from this layer.
     */
    ClusterLayer clusterLayer = null;

    /**
     * Categories in arrival order, one entry per category group received by addMarkers, repeats
     * included; drives addAllMapObjects, removeAllMapObjects and the popup list.
     */
    private List<StanjeCategoryMapModel> markerTypes;
    /**
     * Category id to (marker id to marker). Entries are kept while a category is hidden, so its
     * markers can be re-added without rebuilding them.
     */
    private Map<Integer, Map<Integer, MapMarker>> markersByType;
    /**
     * Category id to whether its markers are currently on clusterLayer; a missing entry counts as
     * hidden.
     */
    private Map<Integer, Boolean> areMarkersByTypeVisible;

    /**
     * Starts as a fraction and is turned into an absolute zoom level in initializeMap: with a min
     * zoom of 0 and a max of 20 it becomes 0.45 * 20 = 9.
     */
    private double SELECTED_ZOOM_LEVEL = 0.45;

    private StanjaCategoriesPopupWindow stanjaCategoriesPopupWindow;

    // constant values in milliseconds
    private static final int LOCATION_INTERVAL = 1000;
    private static final int FASTEST_LOCATION_INTERVAL = 500;

    private SettingsClient mSettingClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Last marker whose details were bound; used to recentre when the sheet expands and to decide
     * whether a cluster tap collapses the sheet.
     */
    private StanjeMarkerModel previouslySelectedMarker = null;

    /**
     * Shown while waiting for a location fix and dismissed by showCurrentLocation.
     */
    Snackbar currentLocationSnackbar;

    /**
     * One marker reused for GPS fixes and for city-search results; it stays hidden until one of
     * them sets a coordinate.
     */
    private MapMarker currentLocationMarker;

    /**
     * Deferred actions: each flag is set when its button is pressed while the sheet is not
     * collapsed, then run and reset by the bottom-sheet callback once the sheet reaches
     * STATE_COLLAPSED.
     */
    private boolean shouldOpenPopupWindow = false;
    private boolean shouldExecuteBlizuMene = false;
    private boolean shouldExecuteSearchCity = false;

    public static StanjeNaCestamaMapFragment newInstance() {
        return new StanjeNaCestamaMapFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void inject() {
        // Takes the host activity's component and casts it to the builder that creates this
        // screen's subcomponent, which fills presenter and compositeDisposable; the activity must
        // be a BaseInjectingActivity.
        StanjeNaCestamaMapComponent
                .StanjeNaCestamaMapComponentBuilder
                .class
                .cast(((BaseInjectingActivity) BaseInjectingActivity.class.cast(this.getActivity())).getComponent())
                .stanjeNaCestamaMapComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setViews() {
        // The map fragment is looked up in the activity's framework fragment manager, not in a
        // child manager.
        mapFragment = ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.stanja_mapfragment));
        // On API 30 and above the HERE disk cache is pointed at an isolated path under the app's
        // files directory; the result is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean success = MapSettings.setIsolatedDiskCacheRootPath(getContext().getApplicationContext().getFilesDir() + File.separator + ".here-maps", "com.here.android.mpa.service.MapService");
            System.out.println("devtest: success " + success);
        }
        // This path and the prints below only log diagnostics; nothing is created or read here.
        String hereMapsDiskCachePath = getContext().getApplicationContext().getFilesDir() + "/.here-maps";
        File storageDirectory = new File(hereMapsDiskCachePath);

        System.out.println("devtest: ACCESS_FINE_LOCATION " + Manifest.permission_group.LOCATION);

        System.out.println("devtest: getDirectory " + getContext().getApplicationContext().getFilesDir());
        System.out.println("devtest: canwrite " + storageDirectory.canWrite());
        System.out.println("devtest: canread " + storageDirectory.canRead());
        System.out.println("devtest: build " + Build.VERSION.SDK_INT);

        // The content and the filter button stay hidden until onMapInitialized and addMarkers
        // reveal them.
        showContentView(false);
        showFilterButton(false);


        showMapLoading(false);
        showLoading(false);
    }

    private void showContentView(boolean show) {
        movableCoordinatorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showFilterButton(boolean show) {
        bt_filterButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public StanjeNaCestamaMapContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showCurrentLocation(Location location) {
        // Needs a successful map init, which creates currentLocationMarker; the loading snackbar
        // from startLocationUpdates goes away once a position arrives.
        dismissCurrentLocationSnackbar();

        currentLocationMarker.setCoordinate(new GeoCoordinate(location.getLatitude(), location.getLongitude()));
        currentLocationMarker.setVisible(true);

        // centerMap allows for an expanded sheet and zooms in only if the map is zoomed out past
        // SELECTED_ZOOM_LEVEL.
        centerMap(currentLocationMarker.getCoordinate());

    }

    @Override
    public void clearMarkers() {
        // Markers were added to clusterLayer and are removed from it here. After this, all three
        // bookkeeping collections are empty.
        for (Map<Integer, MapMarker> k : markersByType.values())
            clusterLayer.removeMarkers(new ArrayList<>(k.values()));
        // Runs after the loop because it empties markersByType, which the loop reads.
        clearMarkerVariables();
    }

    @Override
    public void showLoading(boolean show) {
        pb_loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addMarkers(List<StanjaByCategoryMapModel> stanja) {
        // Marker objects and the bookkeeping maps are built on the computation scheduler, and only
        // the final add to clusterLayer and the UI updates run on the main thread. The
        // subscription is held in compositeDisposable, so onDestroyView can drop a pending result.
        compositeDisposable.add(Observable.just(stanja)
                .flatMapIterable(list -> list)
                .flatMapIterable(cat -> {
                    // An existing map is reused for a category seen before, so a second call
                    // merges markers; a marker with the same id replaces the earlier map entry,
                    // though both still go into this call's list.
                    if (markersByType.get(cat.getCategory().getId()) == null) {
                        markersByType.put(cat.getCategory().getId(), new HashMap<>());
                    }

                    // Appended even if this category was added before, so markerTypes can hold
                    // repeats.
                    markerTypes.add(cat.getCategory());

                    List<MapMarker> stanjeMarkers = new ArrayList<>();

                    for (StanjeMarkerModel stanjeMarkerModel: cat.getStanja()) {
                        Image markerImage = getStanjeMarkerImage(stanjeMarkerModel);

                        // A null image means the fragment has no activity. The loop then stops, so
                        // the rest of this category's items get no markers, but the category is
                        // still recorded and marked visible below.
                        if (markerImage == null){
                            break;
                        }

                        MapMarker marker = new MapMarker();

                        marker.setCoordinate(stanjeMarkerModel.getLocation());
                        marker.setIcon(markerImage);
                        // The title carries the marker id and the description the category id,
                        // both as strings; onMapObjectsSelected reads them back to tell the
                        // presenter which item was tapped.
                        marker.setTitle(String.valueOf(stanjeMarkerModel.getId()));
                        marker.setDescription(String.valueOf(stanjeMarkerModel.getCategoryId()));

                        stanjeMarkers.add(marker);
                        // Looks up by the item's own category id, so that id must equal the group
                        // id whose map was ensured above.
                        markersByType.get(stanjeMarkerModel.getCategoryId()).put(stanjeMarkerModel.getId(), marker);
                    }

                    // Marked visible because all of this category's markers go onto the cluster
                    // layer in the subscriber.
                    areMarkersByTypeVisible.put(cat.getCategory().getId(), true);

                    return stanjeMarkers;
                })
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markers -> {
                    // toList gathers every category's markers so they reach the layer in one call;
                    // the popup then lists markerTypes and the filter button appears.
                    clusterLayer.addMarkers(markers);
                    stanjaCategoriesPopupWindow.refreshStanjaCategoriesData(markerTypes);
                    showFilterButton(true);
                })
        );
    }

    @Override
    public void showStanjeDetails(StanjeMarkerModel stanjeMarkerModel) {
        // Storing the model afterwards lets the sheet's EXPANDED callback recentre the map on it
        // and lets a later cluster tap collapse the sheet.
        stanjeNaCestamaBottomSheet.bind(stanjeMarkerModel);
        stanjeNaCestamaBottomSheet.expand();

        previouslySelectedMarker = stanjeMarkerModel;
    }

    @Override
    public void onStanjeCategoryChecked(StanjeCategoryMapModel stanjeCategoryMapModel) {
        presenter.onStanjeCategoryChecked(stanjeCategoryMapModel);
    }

    @Override
    public void addMapObjectsWithCategoryId(int categoryId) {
        // Adds only when the category is hidden, so repeated checks never put the same markers on
        // the layer twice; the category must already have an entry in markersByType.
        if (!areVisibleWithCategoryId(categoryId)) {
            List<MapMarker> markers = getMapObjectsWithCategoryId(categoryId);

            clusterLayer.addMarkers(markers);

            setVisibilityForMapObjectsWithCategoryId(categoryId, true);
        } else {
            Logger.d("Already visible with id: %s!", categoryId);
        }
    }

    @Override
    public void removeMapObjectsWithCategoryId(int categoryId) {
        // Removes only when visible; the markers stay in markersByType for a later add.
        if (areVisibleWithCategoryId(categoryId)) {
            List<MapMarker> markers = getMapObjectsWithCategoryId(categoryId);

            clusterLayer.removeMarkers(markers);

            setVisibilityForMapObjectsWithCategoryId(categoryId, false);
        } else {
            Logger.d("Already removed with id: %s", categoryId);
        }
    }

    @Override
    public void onAllChecked(boolean checked) {
        presenter.onAllChecked(checked);
    }

    @Override
    public void addAllMapObjects() {
        // Each category goes through the visibility guard, so repeats in markerTypes and
        // categories already in the wanted state are only logged.
        for (StanjeCategoryMapModel category : markerTypes) {
            addMapObjectsWithCategoryId(category.getId());
        }
    }

    @Override
    public void removeAllMapObjects() {
        for (StanjeCategoryMapModel category : markerTypes) {
            removeMapObjectsWithCategoryId(category.getId());
        }
    }

    @Override
    public void onDestroyView() {
        // Pending marker and geocoder subscriptions are dropped first, so their main-thread
        // callbacks do not run against destroyed views; then location updates stop, the popup is
        // dismissed and the gesture listener is detached.
        compositeDisposable.clear();

        stopLocationUpdates();

        dismissPopupFilter();

        removeMapGestureListener();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void removeMapGestureListener() {
        if (mapFragment != null && mapFragment.getMapGesture() != null) {
            mapFragment.getMapGesture().removeOnGestureListener(this);
        }
    }

    @Override
    public boolean onMapObjectsSelected(List<ViewObject> objects) {
        // Only the first selected object is considered; the list is expected to be non-empty.
        ViewObject firstMapObject = objects.get(0);

        if (firstMapObject.getBaseType() == ViewObject.Type.USER_OBJECT) {

            if (((MapObject) firstMapObject).getType() == MapObject.Type.MARKER) {

                // A tap on the location marker is ignored. For any other marker, the description
                // (category id) and then the title (marker id) go to the presenter, in that order.
                if (firstMapObject != currentLocationMarker) {
                    MapMarker marker = ((MapMarker) firstMapObject);
                    presenter.selectedMarkerWithIndex(marker.getDescription(), marker.getTitle());
                } else {
                    Logger.d("Selected current location!");
                }
            }
        } else if (firstMapObject.getBaseType() == ViewObject.Type.PROXY_OBJECT) {

            MapProxyObject mapProxyObject = (MapProxyObject)firstMapObject;

            // A tap on a cluster collapses the sheet if a marker was shown, then zooms to the
            // cluster's bounding box with a linear animation, keeping the orientation.
            if (mapProxyObject.getType() == MapProxyObject.Type.CLUSTER_MARKER) {

                ClusterViewObject clusterViewObject = (ClusterViewObject)mapProxyObject;

                if (previouslySelectedMarker != null) {
                    stanjeNaCestamaBottomSheet.collapse();
                }

                map.zoomTo(clusterViewObject.getBoundingBox(), com.here.android.mpa.mapping.Map.Animation.LINEAR, com.here.android.mpa.mapping.Map.MOVE_PRESERVE_ORIENTATION);

            }
        }

        // Returning false leaves the selection event unconsumed.
        return false;
    }

    @Override
    public void showMapLoading(boolean show) {
        pb_mapLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initializeMap() {

        // The callback is ignored when the fragment has no activity, and in that case the
        // presenter hears neither success nor failure.
        mapFragment.init(error -> {
            if (getActivity() != null) {
                System.out.println("DEVTEST stanje na cestama:" + error.toString() + " Details:" + error.getDetails() + " Stack: " + error.getStackTrace() + " Throwable: " + error.getThrowable());
                if (error == OnEngineInitListener.Error.NONE) {
                    map = mapFragment.getMap();
                    map.setMapScheme(com.here.android.mpa.mapping.Map.Scheme.NORMAL_DAY);

                    map.setCenter(Constants.MapConstants.GEO_COORDINATE_BIH, com.here.android.mpa.mapping.Map.Animation.NONE);

                    // Scales the fraction from the field to an absolute level, and the starting
                    // zoom uses 0.3 of the same sum. With min 0 and max 20 the selected level is 9
                    // and the start level is 6, so the first centerMap zooms in.
                    SELECTED_ZOOM_LEVEL *= (map.getMinZoomLevel() + map.getMaxZoomLevel());
                    map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel()) * 0.3);

                    clusterLayer = new ClusterLayer();

                    BasicClusterStyle clusterStyle = new BasicClusterStyle();
                    // The value passed here is the resolved ARGB colour of android.R.color.black,
                    // like the font colour on the next line.
                    clusterStyle.setFillColor(this.getResources().getColor(android.R.color.black));
                    clusterStyle.setFontColor(this.getResources().getColor(R.color.bihamkZuta));

                    ClusterTheme clusterTheme = new ClusterTheme();
                    // This style applies to clusters in the density range 2 to 1000.
                    clusterTheme.setStyleForDensityRange(2,1000,clusterStyle);

                    clusterLayer.setTheme(clusterTheme);

                    map.addClusterLayer(clusterLayer);

                    // The location marker is added directly to the map, not to the cluster layer,
                    // so it is never clustered and clearMarkers leaves it in place.
                    initCurrentLocationMarker();
                    mapFragment.getMapGesture().addOnGestureListener(this, 10, false);

                    // The marker collections, sheet, popup and location clients are built before
                    // the presenter hears of success, because addMarkers, showStanjeDetails and
                    // startLocationUpdates rely on them.
                    onMapInitialized();

                    presenter.onInitialized(true);
                } else {
                    presenter.onInitialized(false);
                }
            }
        });
    }

    private void initCurrentLocationMarker() {
        // Starts at the fixed default centre and hidden; showCurrentLocation or a city search sets
        // the real position.
        currentLocationMarker = new MapMarker(Constants.MapConstants.GEO_COORDINATE_BIH, MapUtils.getCurrentLocationMarkerImage(getActivity()));

        currentLocationMarker.setVisible(false);
        map.addMapObject(currentLocationMarker);
    }

    private void initMarkerVariables() {
        markerTypes = new ArrayList<>();
        markersByType = new HashMap<>();
        areMarkersByTypeVisible = new HashMap<>();
    }

    private void clearMarkerVariables() {
        // Clears the collections rather than replacing them, so the fragment keeps using the same
        // instances.
        markerTypes.clear();
        markersByType.clear();
        areMarkersByTypeVisible.clear();
    }

    private void initBottomSheet() {
        stanjeNaCestamaBottomSheet = new StanjeNaCestamaBottomSheet(stanja_bottomSheet);
        // Starts collapsed, so the buttons act at once until a marker opens the sheet.
        stanjeNaCestamaBottomSheet.collapse();

        stanjeNaCestamaBottomSheet.iv_collapseIcon.setOnClickListener(v -> {
            stanjeNaCestamaBottomSheet.collapse();
        });

        stanjeNaCestamaBottomSheet.stanjeBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Each deferred action runs once and its flag is reset, so a later collapse does
                // not repeat it.
                if (i == BottomSheetBehavior.STATE_COLLAPSED) {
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
                // While the sheet is expanded centerMap gets a non-zero offset, so the selected
                // marker is centred with the sheet's offset applied.
                if (i == BottomSheetBehavior.STATE_EXPANDED && previouslySelectedMarker != null) {
                    centerMap(previouslySelectedMarker.getLocation());
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    private void initPopupFilter() {
        stanjaCategoriesPopupWindow = new StanjaCategoriesPopupWindow(getContext(), this);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        stanjaCategoriesPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        stanjaCategoriesPopupWindow.setFocusable(true);
        stanjaCategoriesPopupWindow.setOutsideTouchable(true);
        // Clears the selected state that showPopupFilter sets on the button.
        stanjaCategoriesPopupWindow.setOnDismissListener(() -> bt_filterButton.setSelected(false));
    }

    private void onMapInitialized() {
        initMarkerVariables();

        initBottomSheet();

        initPopupFilter();

        showContentView(true);

        initLocationVariables();

        // Each button acts at once when the sheet is collapsed; otherwise it sets its flag and
        // collapses the sheet, and the sheet callback runs the action.
        bt_blizuMene.setOnClickListener(v -> {
            if (stanjeNaCestamaBottomSheet.isCollapsed()) {
                executeBlizuMeneClicked();
            } else {
                shouldExecuteBlizuMene = true;
                stanjeNaCestamaBottomSheet.collapse();
            }
        });

        bt_filterButton.setOnClickListener(v -> {
            if (stanjeNaCestamaBottomSheet.isCollapsed()) {
                showPopupFilter();
            } else {
                shouldOpenPopupWindow = true;
                stanjeNaCestamaBottomSheet.collapse();
            }
        });
        bt_search.setOnClickListener(v -> {
            if (stanjeNaCestamaBottomSheet.isCollapsed()) {
                executeSearchCityClicked();
            } else {
                // Pressing search while the sheet is open runs the city search after the collapse.
                shouldExecuteSearchCity = true;
                stanjeNaCestamaBottomSheet.collapse();
            }
        });
    }


    private void executeSearchCityClicked() {
        // Reads the city text from the fragment's view; an empty entry shows a toast and makes no
        // lookup.
        EditText et = getView().findViewById(R.id.editText);
        String location = et.getText().toString();
        if (location == null || location.equals("")) {
            Toast.makeText(getActivity(), "Pogresan unos lokacije", Toast.LENGTH_LONG).show();
        } else {
            // An entry such as Zenica is looked up as "Zenica BiH".
            location = location + " BiH";
            // The geocoder call runs on a background thread. Any failure leaves the result empty,
            // which is reported as invalid input.
            compositeDisposable.add(MapUtils.findPlace(getContext(), location)
                    .subscribe(addressList -> {
                        if (addressList.size() == 0) {
                            Toast.makeText(getActivity(), "Pogresan unos lokacije", Toast.LENGTH_LONG).show();
                        } else {
                            // Only the first address is used. It moves the shared location marker,
                            // so bt_blizuMene recentres on the searched place until a new GPS fix
                            // moves it again.
                            Address address = addressList.get(0);
                            currentLocationMarker.setCoordinate(new GeoCoordinate(address.getLatitude(), address.getLongitude()));
                            currentLocationMarker.setVisible(true);

                            centerMap(currentLocationMarker.getCoordinate());
                        }
                    }));
        }
    }

    private void executeBlizuMeneClicked() {
        // Centres only if a fix or a search has made the marker visible; the presenter is called
        // in both cases.
        if (currentLocationMarker.isVisible()) {
            centerMap(currentLocationMarker.getCoordinate());
        }
        presenter.onBlizuMeneClicked();
    }

    @Nullable
    private Image getStanjeMarkerImage(StanjeMarkerModel stanjeMarkerModel) {
        // Returns null when detached, which stops the current category's loop in addMarkers.
        if (getActivity() != null) {
            return MapUtils.getImageFromDrawable(getActivity(), stanjeMarkerModel.getIconResourceId());
        }

        return null;
    }

    private List<MapMarker> getMapObjectsWithCategoryId(int categoryId) {
        // Copies the markers into a new list for the layer; the category must have been added by
        // addMarkers.
        return new ArrayList<>(markersByType.get(categoryId).values());
    }

    private boolean areVisibleWithCategoryId(int categoryId) {
        Boolean isVisible = areMarkersByTypeVisible.get(categoryId);

        // A category with no entry counts as hidden.
        return isVisible != null ? isVisible : false;
    }

    private void setVisibilityForMapObjectsWithCategoryId(int categoryId, boolean visible) {
        areMarkersByTypeVisible.put(categoryId, visible);
    }

    private boolean shouldZoom() {
        // True when the map is zoomed out further than SELECTED_ZOOM_LEVEL, so centering only ever
        // zooms in.
        return map.getZoomLevel() < SELECTED_ZOOM_LEVEL;
    }

    private float getCenterOffset() {
        // Half the sheet's visible height when it is expanded, capped by its max height: a 900 px
        // sheet with a 600 px max gives 300. When the sheet is not expanded the offset is 0.
        return stanjeNaCestamaBottomSheet.isExpanded() ? (Math.min(stanja_bottomSheet.getHeight(), stanja_bottomSheet.getMaxHeight()) / 2f) : 0;
    }

    private void centerMap(GeoCoordinate geoCoordinate) {
        float offset = getCenterOffset();

        // With an offset, MapUtils gets it negated together with the target and, if needed, the
        // zoom level. Without an offset, the map is centred directly with no animation and zoomed
        // in only when too far out.
        if (offset > 0) {
            if (shouldZoom()) {
                MapUtils.centerAndZoomWithOffset(map, geoCoordinate, -offset, SELECTED_ZOOM_LEVEL);
            } else {
                MapUtils.centerWithOffset(map, geoCoordinate, -offset);
            }
        } else {
            map.setCenter(geoCoordinate, com.here.android.mpa.mapping.Map.Animation.NONE);

            if (shouldZoom()) {
                map.setZoomLevel(SELECTED_ZOOM_LEVEL);
            }
        }
    }

    private void showPopupFilter() {

        // Before the first show the content has no measured height, so it is measured once without
        // constraints to learn its size.
        if (stanjaCategoriesPopupWindow.getContentView().getMeasuredHeight() <= 0) {

            int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            stanjaCategoriesPopupWindow.getContentView().measure(measuredWidth, measuredHeight);

        }

        // A drop-down sits below the button, and shifting it up by the button height plus the
        // popup height puts it above the button. With a 56 px button and a 300 px popup the y
        // offset is -356.
        int margin = bt_filterButton.getHeight() + stanjaCategoriesPopupWindow.getContentView().getMeasuredHeight();

        stanjaCategoriesPopupWindow.showAsDropDown(bt_filterButton, 0, -margin);

        bt_filterButton.setSelected(true);
    }

    private void dismissPopupFilter() {
        // Works whether the popup was never created or is already hidden.
        if (stanjaCategoriesPopupWindow != null && stanjaCategoriesPopupWindow.isShowing()) {
            stanjaCategoriesPopupWindow.dismiss();
        }
    }

    @Override
    public void onPanStart() {

    }

    @Override
    public void onPanEnd() {

    }

    @Override
    public void onMultiFingerManipulationStart() {

    }

    @Override
    public void onMultiFingerManipulationEnd() {

    }

    /**
     * The tap-type callbacks return false, so the map still handles these gestures itself.
     */
    @Override
    public boolean onTapEvent(PointF p) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(PointF p) {
        return false;
    }

    @Override
    public boolean onTwoFingerTapEvent(PointF p) {
        return false;
    }

    @Override
    public void onPinchLocked() {

    }

    @Override
    public boolean onPinchZoomEvent(float scaleFactor, PointF p) {
        return false;
    }

    @Override
    public void onRotateLocked() {

    }

    @Override
    public boolean onRotateEvent(float rotateAngle) {
        return false;
    }

    @Override
    public boolean onTiltEvent(float angle) {
        return false;
    }

    @Override
    public boolean onLongPressEvent(PointF p) {
        return false;
    }

    @Override
    public void onLongPressRelease() {

    }

    private void initLocationVariables() {
        // Asks for fixes every second, accepted as often as every 500 ms, at high accuracy; the
        // settings request checks the device against this same request.
        mLocationRequest = new LocationRequest()
                .setInterval(LOCATION_INTERVAL)
                .setFastestInterval(FASTEST_LOCATION_INTERVAL)
                .setPriority(LocationRequest.getPRIORITY_HIGH_ACCURACY());

        mLocationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
                .setAlwaysShow(true)
                .build();

        // These clients are created only in onMapInitialized, so checkLocationSettings and
        // startLocationUpdates need a successful map init first.
        mSettingClient = LocationServices.getSettingsClient(getContext());

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each batch of fixes is passed unchanged to the presenter through onNewLocation.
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
        // A failure code shows the library's error dialog, started with
        // REQUEST_CODE_GOOGLE_API_AVAILABILITY, and its outcome reaches onActivityResult; success
        // goes straight to the presenter.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());

        if (resultCode != ConnectionResult.getSUCCESS()) {
            Logger.d("Google play services not available/updated, status code: " + resultCode);
            googleApiAvailability.getErrorDialog(getActivity(), resultCode, REQUEST_CODE_GOOGLE_API_AVAILABILITY).show();
        } else {
            Logger.d("Google play services available and up to date");
            presenter.onGoogleApiAvailable();
        }
    }

    @Override
    public void checkLocationSettings() {
        mSettingClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnCompleteListener(task -> {
                    try {

                        // getResult rethrows a failed check as an ApiException, so success and
                        // failure split between try and catch.
                        final LocationSettingsResponse response = task.getResult(ApiException.class);

                        presenter.onLocationSettingsSatisfied();

                    } catch (final ApiException e) {

                        // Status codes other than the two below are ignored, and the presenter
                        // gets no callback for them.
                        switch (e.getStatusCode()) {

                            // resolution required
                            case 6:
                                try {

                                    // Starts the settings resolution on the activity with
                                    // REQUEST_CODE_LOCATION_SETTINGS; if the send or the cast
                                    // fails, nothing is reported.
                                    final ResolvableApiException resolvable = ResolvableApiException.dynamicCast((ApiException)e);

                                    resolvable.startResolutionForResult(getActivity(), REQUEST_CODE_LOCATION_SETTINGS);

                                } catch (IntentSender.SendIntentException sie) {
                                    // NOOP
                                } catch (ClassCastException ex) {
                                    // NOOP
                                }

                                break;

                            // settings change unavailable
                            case 8502:

                                presenter.onLocationSettingsNotSatisfied();
                        }

                    }
                });
    }

    private void showCurrentLocationSnackbar() {
        // Indefinite, so it stays until a location arrives and showCurrentLocation dismisses it.
        currentLocationSnackbar = Snackbar.make(rootCoordinatorLayout, R.string.ucitavam_lokaciju, Snackbar.LENGTH_INDEFINITE);

        currentLocationSnackbar.show();
    }

    private void dismissCurrentLocationSnackbar() {
        if (currentLocationSnackbar != null && currentLocationSnackbar.isShown()) {
            currentLocationSnackbar.dismiss();
        }
    }

    @Override
    public void startLocationUpdates() {

        // The snackbar is shown before the request; if the permission is missing, the
        // SecurityException is only logged and the snackbar stays.
        try {
            showCurrentLocationSnackbar();

            mFusedLocationProviderClient
                    .requestLocationUpdates(mLocationRequest, mLocationCallback, null);

        } catch (final SecurityException e) {
            Logger.e(e, "Lost location permission. Could not request updates");
        }
    }

    @Override
    public void stopLocationUpdates() {
        // The client exists only after onMapInitialized, and onDestroyView calls this even when
        // the map never initialized.
        if (mFusedLocationProviderClient != null) {

            mFusedLocationProviderClient
                    .removeLocationUpdates(mLocationCallback)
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
        // Only missing permissions are requested; when none are missing, requestHereSdkPermission
        // reports success without asking.
        final String[] missingPermissions = PermissionsUtils.getMissingPermissions(getContext(),
                REQUIRED_HERE_SDK_PERMISSIONS);

        // If the platform says a rationale is due, the request waits for the OK action on an
        // indefinite snackbar.
        if (PermissionsUtils.shouldProvidePermissionsRationale(this, missingPermissions)) {
            Logger.d("Should provide permissions rationale");

            showSnackbar(R.string.here_map_permissions_rationale_message, android.R.string.ok,
                    view -> {
                        requestHereSdkPermission(missingPermissions);
                    });

        } else {
            Logger.d("Should not provide permissions rationale, request permissions!");
            requestHereSdkPermission(missingPermissions);
        }
    }

    private void requestHereSdkPermission(String[] missingPermissions) {
        if (missingPermissions.length > 0) {
            requestPermissions(missingPermissions, REQUEST_CODE_ASK_HERE_MAP_PERMISSION);
        } else {
            // Builds an all-granted result sized to the full permission list and feeds it to
            // onRequestPermissionsResult, so the presenter hears of success the same way as after
            // a real grant.
            final int[] grantResults = new int[REQUIRED_HERE_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);

            onRequestPermissionsResult(REQUEST_CODE_ASK_HERE_MAP_PERMISSION,
                    REQUIRED_HERE_SDK_PERMISSIONS,
                    grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_ASK_HERE_MAP_PERMISSION:

                // Empty results mean the request was interrupted, and neither presenter callback
                // runs.
                if (grantResults.length <= 0) {
                    Logger.d("User interaction was cancelled");

                } else if (PermissionsUtils.allPermissionsGranted(grantResults)) {

                    Logger.d("All permissions required for HERE map granted!");

                    presenter.onHereMapsPermissionsGranted();

                } else {

                    Logger.d("Permissions required for HERE map NOT granted!");

                    presenter.onHereMapsPermissionsDenied();
                }

                break;

            default:
                Logger.d("Unknown REQUEST CODE!!!");
                break;
        }
    }

    /**
     * Opens this app's details page in system settings; the result comes back to onActivityResult
     * under the given request code.
     */
    private void startApplicationSettingsActivity(int requestCode) {
        final Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.d("Request code: %s", requestCode);

        // Other request codes are ignored, and so are results other than OK or CANCELED for the
        // two handled service codes.
        switch (requestCode) {
            case REQUEST_CODE_GOOGLE_API_AVAILABILITY:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onGoogleApiAvailable();

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Logger.d("Google api unavailable!");

                    presenter.onGoogleApiUnavailable();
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

                    default:
                        break;
                }
                break;

            // Coming back from settings re-runs the permission check, since the grants may have
            // changed there.
            case REQUEST_CODE_ENABLE_HERE_PERMISSIONS_SETTINGS:
                checkAndRequestHereMapPermissions();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.stanje_na_cestama_map_fragment;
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

    /**
     * An indefinite snackbar with a single action, used for the permissions rationale.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(rootCoordinatorLayout,
                mainTextStringId,
                Snackbar.LENGTH_INDEFINITE).setAction(actionStringId, listener).show();
    }

    private void showSnackbarMessage(int messageResource) {
        Snackbar.make(rootCoordinatorLayout, messageResource, Snackbar.LENGTH_LONG).show();
    }

    private void showSnackbarMessageIndefinitely(int messageResource) {
        Snackbar.make(rootCoordinatorLayout, messageResource, Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * The availability dialog and the settings resolution are started on the activity, so their
     * results arrive there; this tells a caller whether a code belongs to this fragment's
     * onActivityResult.
     */
    public static boolean shouldHandle(int requestCode) {
        return requestCode == REQUEST_CODE_GOOGLE_API_AVAILABILITY
                || requestCode == REQUEST_CODE_LOCATION_SETTINGS;
    }
}
