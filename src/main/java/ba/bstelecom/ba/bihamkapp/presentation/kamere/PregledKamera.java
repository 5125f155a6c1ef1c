/*
 * Shows one camera at a time from the list received through the intent: its title, its photo in a
 * ViewPager and a HERE map marker at its coordinates. The arrows and swipes change the page, and
 * each change updates the title, hides or shows the arrows and replaces the marker. Each onStart
 * checks the location and storage permissions. Only when all of them are granted does initialize
 * start the map engine and a 60-second timer that re-attaches the pager adapter at the current
 * index, and onPause cancels that timer. initialPosition carries the current index between the
 * pager, the map callback and the timer.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kamere;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.adapters.KamereImagesViewPagerAdapter;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PregledKamera extends BaseActivity {

    TextView titleKamera;
    KamereImagesViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    ImageView lijevo, desno;
    /**
     * The initial empty list is replaced in onCreate by the list from the intent extra.
     */
    ArrayList<KamereRowItem> listaKamera = new ArrayList<>();
    Handler handler;
    /**
     * Built to run parallel to listaKamera, so photo i belongs to camera i, and a pager page index
     * is also a listaKamera index.
     */
    ArrayList<String> imagesWSList = new ArrayList<>();
    /**
     * The marker currently on the map. Each addMarkerOnMap replaces it, and removeMapMarker
     * removes whichever marker this refers to.
     */
    MapMarker mm;
    /**
     * Starts as the tapped index and is updated on every page change. The refresh timer uses it to
     * put the pager back on the page the user was viewing.
     */
    int initialPosition = 0;
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Stays null until the engine reports Error.NONE. Until then, addMarkerOnMap throws inside its
     * try, so no marker is added.
     */
    private Map map = null;
    private MapFragment mapFragment = null;
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregled_kamera);
        lijevo = findViewById(R.id.ivLijevo);
        desno = findViewById(R.id.ivDesno);
        titleKamera = findViewById(R.id.tvPregledKameraNaslov);
        // The extra keys must match the ones KamereListActivity writes. If the position is
        // missing, it falls back to the first camera.
        listaKamera = (ArrayList) getIntent().getSerializableExtra("listaKamera");
        initialPosition = getIntent().getIntExtra("pozicijaKamere", 0);
        titleKamera.setText(listaKamera.get(initialPosition).getTitle());
        setTitle(titleKamera.getText());

        for(int i=0; i < listaKamera.size(); i++){
            imagesWSList.add(listaKamera.get(i).getPhoto());
        }

        viewPager = (ViewPager)findViewById(R.id.viewPagerKamereImageSlider);
        viewPagerAdapter = new KamereImagesViewPagerAdapter(this, imagesWSList);
        // The adapter and current page must be set before setArrowsVisibility, because that method
        // reads getCurrentItem.
        showImageSlider();
        setArrowsVisibility();

        lijevo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCurrentItem also notifies the page-change listener, which runs the same
                // updates. removeMapMarker then removes that marker before this handler adds its
                // own, so only one marker stays on the map. The left arrow is hidden at index 0,
                // so the index does not go below zero.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                setNewSlideData();
                setArrowsVisibility();
                removeMapMarker();
                addMarkerOnMap(listaKamera.get(viewPager.getCurrentItem()));
                initialPosition = viewPager.getCurrentItem();

            }
        });
        desno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right arrow is hidden on the last page, so the index does not go past
                // listaKamera.size() - 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                setNewSlideData();
                setArrowsVisibility();
                removeMapMarker();
                addMarkerOnMap(listaKamera.get(viewPager.getCurrentItem()));
                initialPosition = viewPager.getCurrentItem();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so after onPause has cancelled the timer, the next onStart
        // restarts it through initialize.
        checkPermissions();
    }

    private void setArrowsVisibility(){
        // For example, with 5 cameras the left arrow is hidden at index 0 and the right arrow at
        // index 4. With a single camera, both are hidden.
        lijevo.setVisibility(viewPager.getCurrentItem() == 0 ? View.INVISIBLE : View.VISIBLE);
        desno.setVisibility(viewPager.getCurrentItem() == listaKamera.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Coordinates are expected as "lat,lng", e.g. "43.85,18.41"; a value without a comma throws
     * inside the try block and no marker is added.
     */
    private void addMarkerOnMap(KamereRowItem kamerarowitem){
        // A new marker is made on every call. The zoom is set at 0.3 times the sum of the map's
        // maximum and minimum levels, so with a minimum of 0 and a maximum of 20 the zoom is 6.
        // Any failure, including a null map, is swallowed and the marker is simply not added.
        mm = new MapMarker();
        String s = kamerarowitem.getCoordinates();
        try{
            String[] parts = s.split(",");
            Double lat = Double.parseDouble(parts[0]);
            Double lng = Double.parseDouble(parts[1]);
            mm.setCoordinate(new GeoCoordinate(lat, lng));
            map.setCenter(new GeoCoordinate(lat, lng, 0.0), Map.Animation.NONE);
            map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel()) * 0.3);
            setIcon(mm, R.drawable.ic_pin_kamere_normal);
            map.addMapObject(mm);
        }catch (Exception e){
        }
    }

    /**
     * Exceptions are swallowed, so this is harmless before the map exists.
     */
    private void removeMapMarker(){
        try{
            map.removeMapObject(mm);
        }catch (Exception e){

        }
    }

    private void setNewSlideData(){
        titleKamera.setText(listaKamera.get(viewPager.getCurrentItem()).getTitle());
        setTitle(titleKamera.getText());
    }

    private void showImageSlider(){
        viewPager.setAdapter(viewPagerAdapter);
        // The starting page is set before the listener is registered, so it does not fire
        // onPageSelected. The first marker is instead added in the engine-init callback.
        viewPager.setCurrentItem(initialPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old marker is removed before initialPosition is updated and the marker for
                // the newly selected camera is added.
                setNewSlideData();
                setArrowsVisibility();
                removeMapMarker();
                initialPosition = position;
                addMarkerOnMap(listaKamera.get(viewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initialize() {
        // The fragment comes from the layout. init is asynchronous and reports back through the
        // listener below.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapaFragmentPregledKamera);
        mapFragment.init(new OnEngineInitListener() {
            @Override
            public void onEngineInitializationCompleted(Error error) {
                System.out.println("AJLA KAMERE:"+error);
                System.out.println("AJLA KAMERE:"+error.toString() + " Details:" + error.getDetails() + " Stack: " + error.getStackTrace() + " Throwable: " + error.getThrowable());
                // On success the map is stored and the marker for the current page is added, since
                // any marker attempted before this point failed for lack of a map.
                if (error == Error.NONE) {
                    map = mapFragment.getMap();
                    map.setMapScheme("normal.day");
                    addMarkerOnMap(listaKamera.get(viewPager.getCurrentItem()));
                }else{
                    System.out.println("ERROR: Cannot initialize Map Fragment");
                    // On failure the map stays null, so no marker appears for the rest of this
                    // screen's life.
                    Globals.getErrorDialog(PregledKamera.this, "Prikaz mape trenutno nije dostupan!").show();
                }

            }
        });

        // reload the slides every 60 seconds
        handler = new Handler();
        final int delay = 60000; //milliseconds
        handler.postDelayed(new Runnable(){
            public void run(){
                // Removing the child views and setting the same adapter again makes the pager
                // rebuild its pages from the adapter. initialPosition restores the page the user
                // was on, and the runnable re-posts itself until onPause clears the handler.
                viewPager.removeAllViews();
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setCurrentItem(initialPosition);
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    /**
     * Collects every required permission that is not yet granted and asks for those. If none are
     * missing, it calls onRequestPermissionsResult directly with all-granted results, so both
     * paths reach initialize through the same method.
     */
    protected void checkPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();
        // check all required dynamic permissions
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            final int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            // request all missing permissions
            final String[] permissions = missingPermissions
                    .toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // A single denied permission shows a toast and closes the screen, so the iteration
            // order does not matter. If the platform delivers empty arrays, as it does for a
            // cancelled request, the loop does not run and initialize is called.
            for (int index = permissions.length - 1; index >= 0; --index) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // close this screen if one permission is not granted
                    Toast.makeText(this, "Za prikaz informacija potrebno je da omogućite pristup Vašoj memoriji i lokaciji.", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
            // all permissions were granted
            initialize();
        }
    }

    /**
     * A failure to build or set the bitmap is only printed, and the marker is left without this
     * icon.
     */
    private void setIcon(MapMarker mapMarker, int iconID){
        Image image = new Image();
        try {
            image.setBitmap(getBitmapFromVectorDrawable(this, iconID));
            mapMarker.setIcon(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap, because the map marker
     * Image takes a bitmap. Bitmap.createBitmap throws if the width or height is zero or negative,
     * for example -1 for a drawable that has no intrinsic size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < 21) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The handler is null if initialize never ran, for example while permissions are pending
        // or after they were denied. Passing null removes every pending callback, including the
        // refresh runnable.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
