package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.MovableCoordinatorLayout;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapContainerView;
import ba.bstelecom.ba.bihamkapp.di.component.RadarsMapComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingFragment;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup.RadarTypesPopupWindow;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarsByTypeMapModel;
import ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingService;
import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;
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
import io.reactivex.disposables.CompositeDisposable;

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
import org.norvevik.g.location.LocationCallback;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.LocationResult;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.location.LocationSettingsRequest;
import org.norvevik.g.location.SettingsClient;

/**
 * Radar map page: markers by radar type, type filter, radar details sheet, "blizu mene", place
 * search, and the radar alerts of BihamkGeofencingService, which it binds and whose local
 * broadcasts it hands to the presenter.
 */
public class RadarsMapFragment extends BaseInjectingFragment<RadarsMapContract.Presenter>
        implements RadarsMapContract.View, MapGesture.OnGestureListener, RadarTypesPopupWindow.RadarTypesPopupWindowListener {

    private static final int REQUEST_CODE_ASK_HERE_MAP_PERMISSION = 5656;
    /**
     * The feature code (RadarsMapContract.Feature) is added to these two, so the result tells
     * which feature asked.
     */
    private static final int REQUEST_CODE_GOOGLE_API_AVAILABILITY = 6760;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 7870;

    private static final String[] REQUIRED_HERE_SDK_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Inject
    RadarsMapContract.Presenter presenter;
    @Inject
    CompositeDisposable compositeDisposable;

    @BindView(R.id.cl_radars_map)
    CoordinatorLayout rootCoordinatorLayout;
    @BindView(R.id.pb_radars_map_map_loading)
    ProgressBar pb_mapLoading;
    @BindView(R.id.mcl_radars_map)
    MovableCoordinatorLayout movableCoordinatorLayout;
    @BindView(R.id.mcv_mapContainer)
    MapContainerView mcv_mapContainer;
    @BindView(R.id.pb_radars_map_loading)
    ProgressBar pb_loading;
    @BindView(R.id.bt_radars_blizu)
    Button bt_blizuMene;
    @BindView(R.id.bt_search_city)
    FloatingActionButton bt_search;
    @BindView(R.id.bt_radars_filter)
    FloatingActionButton bt_filterButton;
    @BindView(R.id.radar_bottomsheet)
    MaxHeightNestedScrollView radar_bottomSheet;

    private MapFragment mapFragment = null;
    private com.here.android.mpa.mapping.Map map = null;
    private ClusterLayer clusterLayer = null;
    private MapMarker currentLocationMarker;

    private RadarBottomSheet radarBottomSheet;
    private RadarTypesPopupWindow radarTypesPopupWindow;

    private List<RadarTypeModel> markerTypes;
    private Map<Integer, Map<Long, MapMarker>> markersByType;
    private Map<Integer, Boolean> areMarkersByTypeVisible;
    /**
     * One map image per icon resource, shared by all markers that show it.
     */
    private SparseArray<Image> markerImages = new SparseArray<>();
    private RadarMarkerModel previouslySelectedMarker = null;

    private double SELECTED_ZOOM_LEVEL = 0.45;

    private boolean shouldOpenPopupWindow = false;
    private boolean shouldExecuteBlizuMene = false;

    private SettingsClient mSettingClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    Snackbar currentLocationSnackbar;

    private BihamkGeofencingService geofencingService;

    private final ServiceConnection geofencingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            geofencingService = ((BihamkGeofencingService.BihamkGeofencingBinder) binder).getService();
            refreshGeofencingMenu();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            geofencingService = null;
        }
    };

    private final BroadcastReceiver geofencingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BihamkGeofencingService.ACTION_STARTED.equals(action)) {
                presenter.onGeofencingStarted();
            } else if (BihamkGeofencingService.ACTION_STOPPED.equals(action)) {
                presenter.onGeofencingStopped();
            } else if (BihamkGeofencingService.ACTION_LOCATION_BROADCAST.equals(action)) {
                presenter.onNewLocationGeofence(intent.getParcelableExtra(BihamkGeofencingService.EXTRA_LOCATION));
            } else if (BihamkGeofencingService.ACTION_GEOFENCES_CLOSE_BY.equals(action)) {
                List<GeofenceModel> closeBy = intent.getParcelableArrayListExtra(BihamkGeofencingService.EXTRA_GEOFENCES);
                presenter.onGeofencesCloseByUpdate(closeBy);
            } else if (BihamkGeofencingService.ACTION_LOCATION_SETTINGS_NOT_SATISFIED.equals(action)) {
                presenter.onLocationSettingsNotSatisfied(RadarsMapContract.Feature.GEOFENCING);
            } else if (BihamkGeofencingService.ACTION_GOOGLE_PLAY_SERVICES_NOT_UP_TO_DATE.equals(action)) {
                int status = intent.getIntExtra(BihamkGeofencingService.EXTRA_GOOGLE_PLAY_SERVICES_STATUS, 0);
                ExtensionApiAvailability.getInstance().getErrorDialog(getActivity(), status,
                        REQUEST_CODE_GOOGLE_API_AVAILABILITY + RadarsMapContract.Feature.GEOFENCING).show();
            }
        }
    };

    public static RadarsMapFragment newInstance() {
        return new RadarsMapFragment();
    }

    @Override
    public void inject() {
        ((RadarsMapComponent.RadarsMapComponentBuilder) ((BaseInjectingActivity) getActivity())
                .getComponent())
                .radarsMapComponent()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setViews() {
        mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.radars_mapfragment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MapSettings.setIsolatedDiskCacheRootPath(getContext().getApplicationContext().getFilesDir() + File.separator + ".here-maps",
                    "com.here.android.mpa.service.MapService");
        }

        showContentView(false);
        showFilterButton(false);
        showMapLoading(false);
        showLoading(false);
    }

    @Override
    public RadarsMapContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.radars_map_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BihamkGeofencingService.ACTION_STARTED);
        filter.addAction(BihamkGeofencingService.ACTION_STOPPED);
        filter.addAction(BihamkGeofencingService.ACTION_LOCATION_BROADCAST);
        filter.addAction(BihamkGeofencingService.ACTION_GEOFENCES_CLOSE_BY);
        filter.addAction(BihamkGeofencingService.ACTION_LOCATION_SETTINGS_NOT_SATISFIED);
        filter.addAction(BihamkGeofencingService.ACTION_GOOGLE_PLAY_SERVICES_NOT_UP_TO_DATE);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(geofencingReceiver, filter);
        getContext().bindService(new Intent(getContext(), BihamkGeofencingService.class), geofencingServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(geofencingReceiver);
        // A running service was also started, so it keeps alerting after the client unbinds.
        getContext().unbindService(geofencingServiceConnection);
        geofencingService = null;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        stopLocationUpdates();
        if (radarTypesPopupWindow != null && radarTypesPopupWindow.isShowing()) {
            radarTypesPopupWindow.dismiss();
        }
        if (mapFragment != null && mapFragment.getMapGesture() != null) {
            mapFragment.getMapGesture().removeOnGestureListener(this);
        }
        super.onDestroyView();
    }

    //region options menu: radar alerts
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.radars_map_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        boolean running = geofencingService != null && geofencingService.isGeofencingRunning();
        menu.findItem(R.id.menu_radars_start_geofencing).setVisible(!running);
        menu.findItem(R.id.menu_radars_stop_geofencing).setVisible(running);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_radars_start_geofencing) {
            presenter.onStartGeofencingSelected();
            return true;
        } else if (item.getItemId() == R.id.menu_radars_stop_geofencing) {
            presenter.onStopGeofencingSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshGeofencingMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
    //endregion

    @Override
    public void startGeofencing(List<GeofenceModel> geofences) {
        if (geofencingService != null) {
            geofencingService.startGeofencing(geofences);
        }
    }

    @Override
    public void stopGeofencing() {
        if (geofencingService != null) {
            geofencingService.stopGeofencing();
        }
    }

    @Override
    public void showNoGeofenceData() {
        showSnackbarMessage(R.string.geofence_no_data_received);
    }

    @Override
    public void showLocationSettingsNotSatisfiedGeofencing() {
        showSnackbarMessage(R.string.geofence_location_settings_change_cancelled);
    }

    //region map
    @Override
    public void initializeMap() {
        mapFragment.init(error -> {
            if (getActivity() == null) return;
            if (error == OnEngineInitListener.Error.NONE) {
                map = mapFragment.getMap();
                map.setMapScheme(com.here.android.mpa.mapping.Map.Scheme.NORMAL_DAY);
                map.setCenter(Constants.MapConstants.GEO_COORDINATE_BIH, com.here.android.mpa.mapping.Map.Animation.NONE);
                SELECTED_ZOOM_LEVEL *= map.getMinZoomLevel() + map.getMaxZoomLevel();
                map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel()) * 0.3);

                clusterLayer = new ClusterLayer();
                BasicClusterStyle clusterStyle = new BasicClusterStyle();
                clusterStyle.setFillColor(getResources().getColor(android.R.color.black));
                clusterStyle.setFontColor(getResources().getColor(R.color.bihamkZuta));
                ClusterTheme clusterTheme = new ClusterTheme();
                clusterTheme.setStyleForDensityRange(2, 1000, clusterStyle);
                clusterLayer.setTheme(clusterTheme);
                map.addClusterLayer(clusterLayer);

                currentLocationMarker = new MapMarker(Constants.MapConstants.GEO_COORDINATE_BIH, MapUtils.getCurrentLocationMarkerImage(getActivity()));
                currentLocationMarker.setVisible(false);
                map.addMapObject(currentLocationMarker);

                mapFragment.getMapGesture().addOnGestureListener(this, 10, false);

                onMapInitialized();
                presenter.onInitialized(true);
            } else {
                presenter.onInitialized(false);
            }
        });
    }

    private void onMapInitialized() {
        markerTypes = new ArrayList<>();
        markersByType = new HashMap<>();
        areMarkersByTypeVisible = new HashMap<>();

        initBottomSheet();
        initPopupFilter();
        showContentView(true);
        initLocationVariables();

        bt_blizuMene.setOnClickListener(v -> {
            if (radarBottomSheet.isCollapsed()) {
                executeBlizuMeneClicked();
            } else {
                shouldExecuteBlizuMene = true;
                radarBottomSheet.collapse();
            }
        });
        bt_filterButton.setOnClickListener(v -> {
            if (radarBottomSheet.isCollapsed()) {
                showPopupFilter();
            } else {
                shouldOpenPopupWindow = true;
                radarBottomSheet.collapse();
            }
        });
        bt_search.setOnClickListener(v -> {
            radarBottomSheet.collapse();
            executeSearchCityClicked();
        });
    }

    private void initBottomSheet() {
        radarBottomSheet = new RadarBottomSheet(radar_bottomSheet);
        radarBottomSheet.collapse();
        radarBottomSheet.iv_collapse.setOnClickListener(v -> radarBottomSheet.collapse());
        radarBottomSheet.radarBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (previouslySelectedMarker != null) {
                        updateMarkerOnMap(previouslySelectedMarker, false);
                    }
                    if (shouldOpenPopupWindow) {
                        shouldOpenPopupWindow = false;
                        showPopupFilter();
                    }
                    if (shouldExecuteBlizuMene) {
                        shouldExecuteBlizuMene = false;
                        executeBlizuMeneClicked();
                    }
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED && previouslySelectedMarker != null) {
                    centerMap(previouslySelectedMarker.getLocation());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void initPopupFilter() {
        radarTypesPopupWindow = new RadarTypesPopupWindow(getContext(), this);
        // A background is needed for an outside touch to dismiss the popup.
        radarTypesPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        radarTypesPopupWindow.setFocusable(true);
        radarTypesPopupWindow.setOutsideTouchable(true);
        radarTypesPopupWindow.setOnDismissListener(() -> bt_filterButton.setSelected(false));
    }

    private void showContentView(boolean show) {
        movableCoordinatorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showFilterButton(boolean show) {
        bt_filterButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMapLoading(boolean show) {
        pb_mapLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean show) {
        pb_loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnableToInitialize() {
        Logger.d("Unable to initialize map fragment!");
    }

    @Override
    public void addMarkers(List<RadarsByTypeMapModel> radarsByType) {
        List<MapMarker> markers = new ArrayList<>();
        for (RadarsByTypeMapModel byType : radarsByType) {
            int typeId = byType.getRadarTypeModel().getId();
            Map<Long, MapMarker> typeMarkers = new HashMap<>();
            for (RadarMarkerModel radar : byType.getRadarMarkerModels()) {
                MapMarker marker = new MapMarker(radar.getLocation(), getMarkerImage(radar.getIconResourceId(false)));
                // Radar id in the title and type id in the description, read back on a tap.
                marker.setTitle(String.valueOf(radar.getId()));
                marker.setDescription(String.valueOf(typeId));
                typeMarkers.put(radar.getId(), marker);
                markers.add(marker);
            }
            markerTypes.add(byType.getRadarTypeModel());
            markersByType.put(typeId, typeMarkers);
            areMarkersByTypeVisible.put(typeId, true);
        }
        clusterLayer.addMarkers(markers);
        radarTypesPopupWindow.refreshRadarTypesData(markerTypes);
        showFilterButton(true);
    }

    @Override
    public void clearMarkers() {
        for (Map<Long, MapMarker> typeMarkers : markersByType.values()) {
            clusterLayer.removeMarkers(new ArrayList<>(typeMarkers.values()));
        }
        markerTypes.clear();
        markersByType.clear();
        areMarkersByTypeVisible.clear();
        previouslySelectedMarker = null;
    }

    @Override
    public void showRadarDetails(RadarMarkerModel radarMarker) {
        radarBottomSheet.bind(radarMarker);
        radarBottomSheet.expand();
        updateMarkerOnMap(radarMarker, true);
        if (previouslySelectedMarker != null && previouslySelectedMarker.getId() != radarMarker.getId()) {
            updateMarkerOnMap(previouslySelectedMarker, false);
        }
        previouslySelectedMarker = radarMarker;
    }

    private void updateMarkerOnMap(RadarMarkerModel radarMarker, boolean selected) {
        Map<Long, MapMarker> typeMarkers = markersByType.get(radarMarker.getType());
        MapMarker marker = typeMarkers != null ? typeMarkers.get(radarMarker.getId()) : null;
        if (marker != null) {
            marker.setIcon(getMarkerImage(radarMarker.getIconResourceId(selected)));
        }
    }

    private Image getMarkerImage(int iconResourceId) {
        Image image = markerImages.get(iconResourceId);
        if (image == null) {
            image = MapUtils.getImageFromDrawable(getActivity(), iconResourceId);
            markerImages.put(iconResourceId, image);
        }
        return image;
    }
    //endregion

    //region filter
    @Override
    public void onRadarTypeChecked(RadarTypeModel radarType) {
        presenter.onRadarTypeChecked(radarType);
    }

    @Override
    public void onAllChecked(boolean checked) {
        presenter.onAllChecked(checked);
    }

    @Override
    public void addMapObjectsWithTypeId(int typeId) {
        if (!areVisibleWithTypeId(typeId) && markersByType.get(typeId) != null) {
            clusterLayer.addMarkers(new ArrayList<>(markersByType.get(typeId).values()));
            areMarkersByTypeVisible.put(typeId, true);
        }
    }

    @Override
    public void removeMapObjectsWithTypeId(int typeId) {
        if (areVisibleWithTypeId(typeId)) {
            clusterLayer.removeMarkers(new ArrayList<>(markersByType.get(typeId).values()));
            areMarkersByTypeVisible.put(typeId, false);
        }
    }

    @Override
    public void addAllMapObjects() {
        for (RadarTypeModel type : markerTypes) {
            addMapObjectsWithTypeId(type.getId());
        }
    }

    @Override
    public void removeAllMapObjects() {
        for (RadarTypeModel type : markerTypes) {
            removeMapObjectsWithTypeId(type.getId());
        }
    }

    private boolean areVisibleWithTypeId(int typeId) {
        Boolean visible = areMarkersByTypeVisible.get(typeId);
        return visible != null && visible;
    }

    private void showPopupFilter() {
        if (radarTypesPopupWindow.getContentView().getMeasuredHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            radarTypesPopupWindow.getContentView().measure(unspecified, unspecified);
        }
        // Lifted by the button and popup heights, so it opens above the button.
        int margin = bt_filterButton.getHeight() + radarTypesPopupWindow.getContentView().getMeasuredHeight();
        radarTypesPopupWindow.showAsDropDown(bt_filterButton, 0, -margin);
        bt_filterButton.setSelected(true);
    }
    //endregion

    //region gestures
    @Override
    public boolean onMapObjectsSelected(List<ViewObject> objects) {
        ViewObject viewObject = objects.get(0);
        if (viewObject.getBaseType() == ViewObject.Type.USER_OBJECT) {
            if (((MapObject) viewObject).getType() == MapObject.Type.MARKER && viewObject != currentLocationMarker) {
                MapMarker marker = (MapMarker) viewObject;
                presenter.selectedMarkerWithIndex(marker.getDescription(), marker.getTitle());
            }
        } else if (viewObject.getBaseType() == ViewObject.Type.PROXY_OBJECT
                && ((MapProxyObject) viewObject).getType() == MapProxyObject.Type.CLUSTER_MARKER) {
            if (previouslySelectedMarker != null) {
                radarBottomSheet.collapse();
            }
            map.zoomTo(((ClusterViewObject) viewObject).getBoundingBox(), com.here.android.mpa.mapping.Map.Animation.LINEAR,
                    com.here.android.mpa.mapping.Map.MOVE_PRESERVE_ORIENTATION);
        }
        return false;
    }

    @Override
    public void onPanStart() {}
    @Override
    public void onPanEnd() {}
    @Override
    public void onMultiFingerManipulationStart() {}
    @Override
    public void onMultiFingerManipulationEnd() {}
    @Override
    public boolean onTapEvent(PointF p) { return false; }
    @Override
    public boolean onDoubleTapEvent(PointF p) { return false; }
    @Override
    public boolean onTwoFingerTapEvent(PointF p) { return false; }
    @Override
    public void onPinchLocked() {}
    @Override
    public boolean onPinchZoomEvent(float scaleFactor, PointF p) { return false; }
    @Override
    public void onRotateLocked() {}
    @Override
    public boolean onRotateEvent(float rotateAngle) { return false; }
    @Override
    public boolean onTiltEvent(float angle) { return false; }
    @Override
    public boolean onLongPressEvent(PointF p) { return false; }
    @Override
    public void onLongPressRelease() {}
    //endregion

    //region centring, near me and place search
    private boolean shouldZoom() {
        return map.getZoomLevel() < SELECTED_ZOOM_LEVEL;
    }

    private void centerMap(GeoCoordinate geoCoordinate) {
        float offset = radarBottomSheet.isExpanded() ? Math.min(radar_bottomSheet.getHeight(), radar_bottomSheet.getMaxHeight()) / 2f : 0;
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

    private void executeBlizuMeneClicked() {
        if (currentLocationMarker.isVisible()) {
            centerMap(currentLocationMarker.getCoordinate());
        }
        presenter.onBlizuMeneClicked();
    }

    private void executeSearchCityClicked() {
        EditText et = getView().findViewById(R.id.editText);
        String place = et.getText().toString();
        Observable<List<Address>> found = place.isEmpty()
                ? Observable.<List<Address>>just(new ArrayList<>()) : MapUtils.findPlace(getContext(), place + " BiH");
        compositeDisposable.add(found
                .subscribe(addresses -> {
                    if (addresses.isEmpty()) {
                        Toast.makeText(getActivity(), "Pogresan unos lokacije", Toast.LENGTH_LONG).show();
                    } else {
                        currentLocationMarker.setCoordinate(new GeoCoordinate(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
                        currentLocationMarker.setVisible(true);
                        centerMap(currentLocationMarker.getCoordinate());
                    }
                }));
    }

    @Override
    public void showCurrentLocation(Location location) {
        if (currentLocationSnackbar != null && currentLocationSnackbar.isShown()) {
            currentLocationSnackbar.dismiss();
        }
        currentLocationMarker.setCoordinate(new GeoCoordinate(location.getLatitude(), location.getLongitude()));
        currentLocationMarker.setVisible(true);
        centerMap(currentLocationMarker.getCoordinate());
    }
    //endregion

    //region location
    private void initLocationVariables() {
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
                presenter.onNewLocation(locationResult);
            }
        };
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Override
    public void checkGoogleApiAvailability(int feature) {
        ExtensionApiAvailability availability = ExtensionApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(getActivity());
        if (status != ConnectionResult.getSUCCESS()) {
            availability.getErrorDialog(getActivity(), status, REQUEST_CODE_GOOGLE_API_AVAILABILITY + feature).show();
        } else {
            presenter.onGoogleApiAvailable(feature);
        }
    }

    @Override
    public void checkLocationSettings(int feature) {
        mSettingClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnCompleteListener(task -> {
                    try {
                        task.getResult(ApiException.class);
                        presenter.onLocationSettingsSatisfied(feature);
                    } catch (ApiException e) {
                        switch (e.getStatusCode()) {
                            case 6: // resolution required, its result comes back through the activity
                                try {
                                    ResolvableApiException.dynamicCast(e).startResolutionForResult(getActivity(), REQUEST_CODE_LOCATION_SETTINGS + feature);
                                } catch (IntentSender.SendIntentException | ClassCastException ex) {
                                    Logger.e(ex, "Unable to resolve location settings");
                                }
                                break;
                            case 8502: // settings change unavailable
                                presenter.onLocationSettingsNotSatisfied(feature);
                                break;
                        }
                    }
                });
    }

    @Override
    public void startLocationUpdates() {
        try {
            currentLocationSnackbar = Snackbar.make(rootCoordinatorLayout, R.string.ucitavam_lokaciju, Snackbar.LENGTH_INDEFINITE);
            currentLocationSnackbar.show();
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        } catch (SecurityException e) {
            Logger.e(e, "Lost location permission. Could not request updates");
        }
    }

    @Override
    public void stopLocationUpdates() {
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void showGoogleApiUnavailable() {
        showSnackbarMessage(R.string.google_api_unavailable);
    }

    @Override
    public void showLocationSettingsNotSatisfied() {
        showSnackbarMessage(R.string.location_settings_not_satisfied);
    }
    //endregion

    //region HERE map permissions
    @Override
    public void checkAndRequestHereMapPermissions() {
        String[] missingPermissions = PermissionsUtils.getMissingPermissions(getContext(), REQUIRED_HERE_SDK_PERMISSIONS);
        if (PermissionsUtils.shouldProvidePermissionsRationale(this, missingPermissions)) {
            Snackbar.make(rootCoordinatorLayout, R.string.here_map_permissions_rationale_message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, v -> requestHereSdkPermission(missingPermissions)).show();
        } else {
            requestHereSdkPermission(missingPermissions);
        }
    }

    private void requestHereSdkPermission(String[] missingPermissions) {
        if (missingPermissions.length > 0) {
            requestPermissions(missingPermissions, REQUEST_CODE_ASK_HERE_MAP_PERMISSION);
        } else {
            // Nothing missing: the same result path runs with every permission granted.
            int[] grantResults = new int[REQUIRED_HERE_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_HERE_MAP_PERMISSION, REQUIRED_HERE_SDK_PERMISSIONS, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_HERE_MAP_PERMISSION && grantResults.length > 0) {
            if (PermissionsUtils.allPermissionsGranted(grantResults)) {
                presenter.onHereMapsPermissionsGranted();
            } else {
                presenter.onHereMapsPermissionsDenied();
            }
        }
    }

    @Override
    public void showHereMapsPermissionsDenied() {
        Snackbar.make(rootCoordinatorLayout, R.string.here_map_permissions_denied, Snackbar.LENGTH_INDEFINITE).show();
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (isRequestOf(REQUEST_CODE_GOOGLE_API_AVAILABILITY, requestCode)) {
            int feature = requestCode - REQUEST_CODE_GOOGLE_API_AVAILABILITY;
            if (resultCode == Activity.RESULT_OK) {
                presenter.onGoogleApiAvailable(feature);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                presenter.onGoogleApiUnavailable(feature);
            }
        } else if (isRequestOf(REQUEST_CODE_LOCATION_SETTINGS, requestCode)) {
            int feature = requestCode - REQUEST_CODE_LOCATION_SETTINGS;
            if (resultCode == Activity.RESULT_OK) {
                presenter.onLocationSettingsSatisfied(feature);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                presenter.onLocationSettingsNotSatisfied(feature);
            }
        }
    }

    private static boolean isRequestOf(int baseRequestCode, int requestCode) {
        int feature = requestCode - baseRequestCode;
        return feature == RadarsMapContract.Feature.CURRENT_LOCATION || feature == RadarsMapContract.Feature.GEOFENCING;
    }

    /**
     * The Google API and location settings requests are raised through the activity, which must
     * hand these results on to this fragment.
     */
    public static boolean shouldHandle(int requestCode) {
        return isRequestOf(REQUEST_CODE_GOOGLE_API_AVAILABILITY, requestCode)
                || isRequestOf(REQUEST_CODE_LOCATION_SETTINGS, requestCode);
    }

    private void showSnackbarMessage(int messageResource) {
        Snackbar.make(rootCoordinatorLayout, messageResource, Snackbar.LENGTH_LONG).show();
    }
}
