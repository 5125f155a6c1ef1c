/*
 * Shows camera locations as markers on a map and opens a detail panel with a camera's title and
 * live image when a marker is tapped. Control runs onCreate → checkPermissions →
 * onRequestPermissionsResult → initialize, and initialize calls loadCameras only after the map
 * engine reports success, because addMarkerOnMap writes into the map field that initialize sets.
 * loadCameras fetches a JSON array with Volley, keeps entries with a title, coordinates and photo,
 * and turns each into a marker whose description holds the photo URL. The marker-selection
 * handler, the close button and onPanEnd share selectedCameraPin, clickedMarker and params to
 * track which camera is open and how tall the map view is.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kamere;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen that requests permissions, loads camera data and manages the marker selection and
 * bottom sheet state described below.
 */
public class KamereActivity extends BaseActivity
{
    /**
     * Cameras accepted from the last response, in array order; loadCameras empties it before each
     * request and onPostExecute reads it back.
     */
    ArrayList<KamereRowItem> listaKamera = new ArrayList<>();
    /**
     * Endpoint requested with GET; the response must be a JSON array of objects with string fields
     * title, coordinates and photo.
     */
    private static final String url = "https://cameras.example/api/v1/spi/cameras?api_token=API_TOKEN_PLACEHOLDER";
    TextView tvKamereNaslov;
    ImageView imgViewKamera;
    /**
     * Assigned in initialize once the map engine is ready, so it is null before that callback.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    View bottomSheetView;
    /**
     * Marker whose details are in the bottom sheet; set by onMapObjectsSelected, cleared by the
     * close button, and onPanEnd recentres on it while it is non-null.
     */
    MapMarker selectedCameraPin = null;
    /**
     * Marker currently drawn with the highlighted icon, kept so the next selection or the close
     * button can restore its normal icon.
     */
    MapMarker clickedMarker = null;
    /**
     * Layout params of the map fragment's view, shared by the selection handler (shrinks the
     * height) and the close listener (restores it).
     */
    ViewGroup.LayoutParams params;
    FloatingActionButton fabClose;
    CoordinatorLayout coordinatorLayout;
    private ProgressDialog progressDialog;
    LinearLayout linearFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kamere);

        // The dialog stays visible until the camera response is handled; it is cancelable so the
        // user can dismiss it while waiting.
        progressDialog = Globals.getProgressDialogLoading(KamereActivity.this);
        progressDialog.setCancelable(true);
        /* Show a dialog while loading cameras from the API */
        progressDialog.show();
        // Map setup goes through the permission check, so nothing below initialize runs until
        // every required permission is granted.
        checkPermissions();
        linearFragment = (LinearLayout) findViewById(R.id.linearFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // Map
    private Map map = null;
    private MapFragment mapFragment = null;

    /**
     * Starts asynchronous map engine setup; everything that needs the map, including loading
     * cameras, runs inside the completion callback.
     */
    private void initialize() {

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapfragment);
        // init returns immediately; the listener below runs later, when the engine has finished or
        // failed.
        mapFragment.init(new OnEngineInitListener() {
            @Override
            public void onEngineInitializationCompleted(Error error) {
                System.out.println("NORA ERROR:"+error.toString() + " "+ error.getDetails());
                // Only on Error.NONE is the map usable; the else branch leaves map null and loads
                // no cameras.
                if (error == Error.NONE) {
                    // retrieve a reference of the map from the map fragment
                    map = mapFragment.getMap();
                    // Initial view: fixed centre coordinate at zoom level 7.
                    map.setCenter(new GeoCoordinate(44.10859, 17.60773),
                            Map.Animation.NONE);
                    map.setZoomLevel(7.0);
                    // Load cameras once the map is available
                    loadCameras();

                    bottomSheetView = findViewById(R.id.bottom_sheet);
                    mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                    // Collapsed with a peek height of 0 keeps the sheet fully hidden until a
                    // marker is selected.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mBottomSheetBehavior.setPeekHeight(0);
                    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mapaFragmentLayout);
                    // After every state change the sheet is re-laid out on the next frame, so
                    // content inflated while it was collapsed is measured and drawn at its new
                    // size.
                    mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    bottomSheet.requestLayout();
                                    bottomSheet.invalidate();
                                }
                            });
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
                    mBottomSheetBehavior.setPeekHeight(0);
                    ImageView downArrow = (ImageView) findViewById(R.id.collapseIcon);
                    // The collapse arrow is hidden; the sheet is closed only through fabClose.
                    downArrow.setVisibility(View.GONE);

                    // Add gesture listener to the mapviews
                    mapFragment.getMapGesture().addOnGestureListener(new MapGesture.OnGestureListener() {
                        @Override
                        public void onPanStart() {
                            System.out.println("onPanStart");
                        }

                        @Override
                        public void onPanEnd() {
                            System.out.println("onPanEnd");
                            // While a camera is open the view snaps back to that camera at zoom 10
                            // after any pan, keeping it in frame.
                            if(selectedCameraPin != null) {
                                map.setCenter(new GeoCoordinate(selectedCameraPin.getCoordinate().getLatitude(), selectedCameraPin.getCoordinate().getLongitude()),
                                        Map.Animation.NONE);
                                map.setZoomLevel(10.0);
                            }
                        }

                        @Override
                        public void onMultiFingerManipulationStart() {
                            System.out.println("onMultiFingerManipulationStart");
                        }

                        @Override
                        public void onMultiFingerManipulationEnd() {
                            System.out.println("onMultiFingerManipulationEnd");
                        }

                        @Override
                        public boolean onMapObjectsSelected(List<ViewObject> list) {
                            System.out.println("onMapObjectsSelected");
                            // Restores the previously highlighted marker to the default pin before
                            // another one is highlighted.
                            if(clickedMarker != null)
                            {
                                setCameraIcon(clickedMarker, R.drawable.ic_pin_kamere_active);
                            }
                            // access info from marker
                            // animate bottom sheet
                            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                            LinearLayout layout = (LinearLayout) bottomSheetView.findViewById(R.id.bottom_sheet_content);
                            // Clears the previous camera's views so inflating the layout again
                            // does not stack a second copy.
                            layout.removeAllViews();
                            int size = list.size();
                            // When several objects are selected the last one becomes
                            // selectedCameraPin; the cast requires each selected object to be a
                            // MapMarker.
                            for (int i = 0; i < size ; i++) {
                                selectedCameraPin = (MapMarker) list.get(i);
                            }
                            inflater.inflate(R.layout.mapa_bottomsheet_kamere, layout);
                            // The inflated views belong to the activity's hierarchy, so an
                            // activity-level findViewById finds them.
                            tvKamereNaslov = (TextView) findViewById(R.id.tvKamereNaslov);
                            tvKamereNaslov.setText(selectedCameraPin.getTitle());
                            // Dobija visinu shrunk-ovanog layouta i onda s tim postavi size prikaza map fragmenta na novi cutresc
                            params = mapFragment.getView().getLayoutParams();
                            // Map height becomes the space above the sheet; for example a 1600 px
                            // coordinator and a 600 px sheet leave 1000 px for the map.
                            params.height = coordinatorLayout.getHeight() - bottomSheetView.getHeight();
                            mapFragment.getView().setLayoutParams(params);
                            // mark the selected camera icon
                            setCameraIcon(selectedCameraPin, R.drawable.ic_pin_kamere_normal);
                            clickedMarker = new MapMarker();
                            // Remembers the highlighted marker so the next selection or the close
                            // button can reset its icon.
                            clickedMarker = selectedCameraPin;
                            System.out.println("selected icon"+selectedCameraPin.getIcon().getBitmap());
                            imgViewKamera = (ImageView) findViewById(R.id.imgViewPojedKamera);
                            // The marker description holds the photo URL; both caches are bypassed
                            // so each opening fetches a fresh image, with a loading placeholder
                            // and a fallback image on failure.
                            Picasso.get()
                                    .load(selectedCameraPin.getDescription())
                                    .placeholder(R.drawable.ucitavanje)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .error(R.drawable.slika_nedostupna)
                                    .into(imgViewKamera);

                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            fabClose = (FloatingActionButton) findViewById(R.id.fabClose);
                            map.setCenter(new GeoCoordinate(selectedCameraPin.getCoordinate().getLatitude(), selectedCameraPin.getCoordinate().getLongitude()),
                                    Map.Animation.NONE);
                            map.setZoomLevel(10.0);
                            // Gestures stay disabled while the sheet is open; only the close
                            // button turns them back on.
                            mapFragment.getMapGesture().setAllGesturesEnabled(false);
                            // Replaced on every selection; it undoes the selection: restores the
                            // icon, clears both marker fields, gives the map the full coordinator
                            // height, collapses the sheet and re-enables gestures.
                            fabClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(clickedMarker != null)
                                    {
                                        setCameraIcon(clickedMarker, R.drawable.ic_pin_kamere_active);
                                        clickedMarker = null;
                                        selectedCameraPin = null;
                                    }
                                    params.height = coordinatorLayout.getHeight();
                                    mapFragment.getView().setLayoutParams(params);
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    mapFragment.getMapGesture().setAllGesturesEnabled(true);
                                }
                            });
                            // Returning false does not consume the selection, so the map's default
                            // handling still runs.
                            return false;
                        }

                        @Override
                        public boolean onTapEvent(PointF pointF) {
                            System.out.println("onTapEvent");
                            return false;
                        }

                        @Override
                        public boolean onDoubleTapEvent(PointF pointF) {
                            System.out.println("onDoubleTapEvent");
                            return false;
                        }

                        @Override
                        public void onPinchLocked() {
                            System.out.println("onPinchLocked");
                        }

                        @Override
                        public boolean onPinchZoomEvent(float v, PointF pointF) {
                            System.out.println("onPinchZoomEvent");
                            return false;
                        }

                        @Override
                        public void onRotateLocked() {
                            System.out.println("onRotateLocked");
                        }

                        @Override
                        public boolean onRotateEvent(float v) {
                            System.out.println("onRotateEvent");
                            return false;
                        }

                        @Override
                        public boolean onTiltEvent(float v) {
                            System.out.println("onTiltEvent");
                            return false;
                        }

                        @Override
                        public boolean onLongPressEvent(PointF pointF) {
                            System.out.println("onLongPressEvent");
                            return false;
                        }

                        @Override
                        public void onLongPressRelease() {
                            System.out.println("onLongPressRelease");
                        }

                        @Override
                        public boolean onTwoFingerTapEvent(PointF pointF) {
                            System.out.println("onTwoFingerTapEvent");
                            return false;
                        }
                    });
                } else {
                    System.out.println("ERROR: Cannot initialize Map Fragment");
                }
            }
        });
    }

    /**
     * Requests the camera list asynchronously; markers appear as the response is parsed, and the
     * progress dialog is hidden on success or failure.
     */
    public void loadCameras() {
        // Emptied first so repeated calls do not accumulate duplicate cameras.
        listaKamera.clear();
        StringRequest getRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response");
                        System.out.println(response);

                        // Three outcomes: the whole body is not a JSON array (outer catch), one
                        // element is malformed (inner catch), or the body is null; each hides the
                        // dialog and shows the service error dialog.
                        if (response != null) {
                            try {
                                JSONArray jsonInfo = new JSONArray(response);
                                // Each element is parsed in its own try, so one bad element shows
                                // the error dialog but the loop continues with the following
                                // elements.
                                for (int i = 0; i < jsonInfo.length(); i++) {
                                    try {
                                        JSONObject jsonData = jsonInfo.getJSONObject(i);
                                        // An entry is kept only when all three strings are
                                        // non-empty; a missing key makes getString throw
                                        // JSONException, handled by the inner catch.
                                        if (!jsonData.getString("title").isEmpty() && jsonData.getString("title").length() > 0
                                                && !jsonData.getString("coordinates").isEmpty() && jsonData.getString("coordinates").length() > 0
                                                && !jsonData.getString("photo").isEmpty() && jsonData.getString("photo").length() > 0) {
                                            KamereRowItem currentCamera = new KamereRowItem();
                                            // The id is the array index, so skipped entries leave
                                            // gaps; for example, if element 1 is rejected the
                                            // stored ids are 0 and 2.
                                            currentCamera.setId(i);
                                            currentCamera.setTitle(jsonInfo.getJSONObject(i).getString("title"));
                                            currentCamera.setCoordinates(jsonInfo.getJSONObject(i).getString("coordinates"));
                                            currentCamera.setPhoto(jsonInfo.getJSONObject(i).getString("photo"));
                                            System.out.println("-------naslov iz baze"+currentCamera.getTitle());
                                            listaKamera.add(currentCamera);
                                            // Each camera becomes a marker as soon as it is
                                            // accepted, before later elements are read.
                                            addMarkerOnMap(currentCamera);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        System.out.println("Došlo je do greške prilikom parsiranja JSON stringa!");
                                        progressDialog.hide();
                                        Globals.getErrorDialog(KamereActivity.this, getString(R.string.serviceNotAvailable)).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Nemoguće kreirati JSONArray");
                                progressDialog.hide();
                                Globals.getErrorDialog(KamereActivity.this, getString(R.string.serviceNotAvailable)).show();
                            }
                        } else {
                            System.out.println("Prazan response!");
                            progressDialog.hide();
                            Globals.getErrorDialog(KamereActivity.this, getString(R.string.serviceNotAvailable)).show();
                        }
                        System.out.println("request completed -----------------------------");
                        // Runs after every branch above, so the dialog is hidden once the response
                        // has been handled.
                        progressDialog.hide();
                    }
                },
                new Response.ErrorListener() {
                    // Called for network failures and error HTTP statuses; no markers are added in
                    // that case.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        System.out.println("onErrorResponse");
                        progressDialog.hide();
                        Globals.getErrorDialog(KamereActivity.this, getString(R.string.serviceNotAvailable)).show();
                    }
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(getRequest);

    }
    /**
     * Builds a marker for every camera in listaKamera, adds each to the map and then dismisses the
     * progress dialog; it requires map to be initialised and has no guard around coordinate
     * parsing.
     */
    public void onPostExecute() {

        System.out.println("onPostExecute");
        System.out.println("listaKamera " + listaKamera.size());
        for (int i = 0; i < listaKamera.size(); i++) {
            KamereRowItem currentCamera = listaKamera.get(i);
            MapMarker object = new MapMarker();
            // Object looks up this geo coordinate.
            String geoLocationString = currentCamera.getCoordinates();
            // Same "latitude,longitude" format that addMarkerOnMap parses.
            String[] geoLocationArray = geoLocationString.split(",");
            // get coordinates
            double latitude =  Double.parseDouble(geoLocationArray[0]);
            double longitude = Double.parseDouble(geoLocationArray[1]);
            object.setCoordinate(new GeoCoordinate(latitude, longitude));
            object.setTitle(currentCamera.getTitle());
            object.setDescription(currentCamera.getPhoto());
            setCameraIcon(object, R.drawable.ic_pin_kamere_active);
            System.out.println("object");
            System.out.println(object.getCoordinate());
            map.addMapObject(object);
        }
        progressDialog.dismiss();
    }

    /**
     * Turns one camera into a map marker; entries whose coordinates do not parse are logged and
     * skipped without adding a marker.
     */
    public void addMarkerOnMap(KamereRowItem currentCamera){
        MapMarker object = new MapMarker();
        // Object looks up this geo coordinate.
        String geoLocationString = currentCamera.getCoordinates();
        // Coordinates are expected as "latitude,longitude", for example "44.1,17.6" gives latitude
        // 44.1 and longitude 17.6. Text without a comma throws ArrayIndexOutOfBoundsException, and
        // a value that is not a number throws NumberFormatException. Neither exception is a
        // JSONException, so they are caught here and the marker is skipped.
        String[] geoLocationArray = geoLocationString.split(",");
        // get coordinates
        double latitude;
        double longitude;
        try {
            latitude =  Double.parseDouble(geoLocationArray[0]);
            longitude = Double.parseDouble(geoLocationArray[1]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // Title and photo URL are carried on the marker so onMapObjectsSelected can read them back
        // from the selected object.
        object.setCoordinate(new GeoCoordinate(latitude, longitude));
        object.setTitle(currentCamera.getTitle());
        object.setDescription(currentCamera.getPhoto());
        // New markers start with the default pin; only a selected marker gets the highlighted one.
        setCameraIcon(object, R.drawable.ic_pin_kamere_active);
        System.out.println("object");
        System.out.println(object.getCoordinate());
        map.addMapObject(object);
    }

    /**
     * Rasterises the drawable resource and sets it as the marker icon; any exception is printed
     * and the marker keeps its previous icon.
     */
    public void setCameraIcon(MapMarker object, int resource){
        Image image = new Image();
        try {
            image.setBitmap(getBitmapFromVectorDrawable(KamereActivity.this, resource));
            object.setIcon(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a drawable resource into a new ARGB_8888 bitmap at its intrinsic size; for example a
     * 48×48 intrinsic drawable gives a 48×48 bitmap.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Below API 21 the drawable is wrapped and mutated so drawing does not alter state shared
        // with other users of the same resource.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }
        // A drawable without an intrinsic size reports -1, and createBitmap throws for
        // non-positive sizes; setCameraIcon catches that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole bitmap so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the bitmap a BitmapDrawable already holds, rasterises vector drawables like
     * getBitmapFromVectorDrawable, and throws IllegalArgumentException for any other drawable
     * type.
     */
    public static Bitmap getBitmapFromDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    // Permission check before creating map fragment
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    // Request permissions
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]
            {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * Collects the required permissions not yet granted; if any are missing it asks the system for
     * them, otherwise it feeds an all-granted result straight into onRequestPermissionsResult.
     */
    protected void checkPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            final int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        System.out.println("nora missing permissions: " + missingPermissions.toString());
        if (!missingPermissions.isEmpty()) {
            final String[] permissions = missingPermissions
                    .toArray(new String[missingPermissions.size()]);
            // Only missing permissions are requested; the system answers through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
            System.out.println("nora permissions: " + permissions.toString());
        } else {
            // Builds an all-granted result array, one entry per required permission, so the
            // already-granted case goes through the same path as a real answer and reaches
            // initialize.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }

    /**
     * Checks the results from last to first; the first denial found shows a toast and finishes the
     * activity, and only when none is denied does it call initialize.
     */
    @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            // Results for any other request code are ignored, so initialize is not called for
            // them.
            switch (requestCode) {
                case REQUEST_CODE_ASK_PERMISSIONS:
                    // With empty arrays the loop body never runs, so initialize is called.
                    for (int index = permissions.length - 1; index >= 0; --index) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            // close the screen if a permission is denied
                            Toast.makeText(this, "Required permission '" + permissions[index]
                                    + "' not granted, exiting", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                    }
                    // All permissions were granted, initialize
                    initialize();
                    break;
            }

    }
}
