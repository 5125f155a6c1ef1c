/*
 * Detail screen for one service information entry: it reads the coordinates, title and HTML text
 * from the intent extras, shows the title and the styled HTML, then sets up a map centred on the
 * coordinates with a pin marker. The map is set up only after both location and storage
 * permissions are granted, going through onCreate, checkPermissions, onRequestPermissionsResult,
 * initialize and then the engine callback, in that order. A denied permission closes the screen
 * with a toast instead.
 */
package ba.bstelecom.ba.bihamkapp.presentation.servisne_informacije;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.MapSettings;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServisneInformacijeItemActivity extends BaseActivity {

	WebView webViewText;
	TextView zemljaServInf;

	String coordinates;
	String zemlja;
	String opis;

	double latitude;
	double longitude;

	/**
	 * Every permission listed here must be granted before the map is initialized; the request code
	 * ties the runtime request to the handler below.
	 */
	private static final String[] REQUIRED_SDK_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
	/**
	 * Stays null until the map engine reports successful initialization.
	 */
	private Map map = null;
	private MapFragment mapFragment = null;

	private void initialize() {
		// Search for the map fragment to finish setup by calling init().
		mapFragment = (MapFragment) getFragmentManager()
			.findFragmentById(R.id.mapaFragmentServInf);
		// On API 30 and above, the map disk cache is pointed at a directory under the app's
		// private files folder before init; the returned success flag is only printed.
		if (Build.VERSION.SDK_INT >= 30) {
			boolean success = MapSettings.setIsolatedDiskCacheRootPath(getApplicationContext().getFilesDir()
				+ File.separator + ".here-maps",
				"com.here.android.mpa.service.MapService");
			System.out.println("tester: success " + success);
		}
		mapFragment.init(new OnEngineInitListener() {

			@Override
			public void onEngineInitializationCompleted(
				final OnEngineInitListener.Error error) {
				// On any other error only a dialog is shown and the map stays null.
				if (error == OnEngineInitListener.Error.NONE) {
					// retrieve a reference of the map from the map fragment
					map = mapFragment.getMap();
					// Set the map center to the given coordinates (no animation)
					map.setMapScheme("normal.day");
					// The first comma-separated value of the coordinates extra, held in longitude,
					// is passed as GeoCoordinate's first argument, and the second value as its
					// second.
					map.setCenter(new GeoCoordinate(longitude ,latitude , 0.0), Map.Animation.NONE);

					// The zoom is the sum of the SDK's minimum and maximum zoom divided by 3.5;
					// for example, a minimum of 0 and a maximum of 20 give about 5.71.
					map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel())/3.5);

					MapMarker marker1 = new MapMarker();
					setIcon(marker1, R.drawable.ic_pin_active);
					marker1.setCoordinate(new GeoCoordinate(longitude, latitude));
					map.addMapObject(marker1);
					// Gestures are turned off, so the map stays fixed on the marker.
					mapFragment.getMapGesture().setAllGesturesEnabled(false);



				} else {
					System.out.println("ERROR: Cannot initialize Map Fragment");
					Globals.getErrorDialog(ServisneInformacijeItemActivity.this, "Prikaz mape trenutno nije dostupan!").show();
				}
			}
		});
	}

	/**
	 * Collects the permissions not yet granted and asks the system for them, whose answer arrives
	 * later in onRequestPermissionsResult. When none are missing, it calls that handler directly
	 * with an all-granted result array, so both cases reach initialize through the same path.
	 */
	protected void checkPermissions() {
		final List<String> missingPermissions = new ArrayList<String>();
		// check all required dynamic permissions
		for (final String permission : REQUIRED_SDK_PERMISSIONS) {
			final int result = ContextCompat.checkSelfPermission(this, permission);
			if (result != PackageManager.PERMISSION_GRANTED) {
				System.out.println("aaa");
				missingPermissions.add(permission);
			}else{
				System.out.println("bbb");
			}
		}
		if (!missingPermissions.isEmpty()) {
			// request all missing permissions
			System.out.println("ccc1");
			final String[] permissions = missingPermissions
				.toArray(new String[missingPermissions.size()]);
			ActivityCompat
				.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
			System.out.println("ccc2");
		} else {
			System.out.println("ddd1");
			final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
			Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
			onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS, grantResults);
			System.out.println("ddd2");
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions,
										   final int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS:
				// Any non-granted result shows a toast and finishes the activity; the return keeps
				// initialize from running on a finishing activity.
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
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servisne_informacije_item);

		webViewText = (WebView) findViewById(R.id.webViewServInfoItem);
		webViewText.setBackgroundColor(this.getResources().getColor(R.color.colorPomocBackground));
		webViewText.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		zemljaServInf = (TextView) findViewById(R.id.tvServInfZemlja);

		Intent i = getIntent();
		coordinates = i.getStringExtra("coordinates");
		zemlja = i.getStringExtra("zemlja");
		opis = i.getStringExtra("opis");

		// Expects non-null extras. A non-empty coordinates string must hold at least two
		// comma-separated numbers, such as "12.5,34.0", which sets longitude to 12.5 and latitude
		// to 34.0; otherwise parsing throws.
		if (coordinates.length() > 0){
			String[] latlng = coordinates.split(",");
			longitude = Double.parseDouble(latlng[0]);
			latitude = Double.parseDouble(latlng[1]);
		}else{
			// With empty coordinates, one of two fixed pairs is used, chosen by whether the title
			// equals "Hrvatska".
			if (zemlja.equals("Hrvatska")){
				longitude = 45.8065;
				latitude = 15.96881;
			}else{
				longitude = 48.66853;
				latitude = 32.04322;
			}
		}

		zemljaServInf.setText(zemlja);
		// A style block is prepended so tables, iframes and images fit the WebView width; the text
		// itself is used as given.
		webViewText.loadDataWithBaseURL("http://.", "<style>table{width:100%; border-collapse: collapse; border:1px solid black;} tr:nth-child(odd){background-color: #dddddd} th,td {padding: 5px; border: 1px solid black;} iframe{height: 300px;max-width: 100%;} img{display: inline;height: auto;max-width: 100%;}</style>" + opis, "text/html", "UTF-8", null);

		checkPermissions();

	}

	/**
	 * Any failure while converting the drawable is printed, and the marker keeps its default icon.
	 */
	private void setIcon(MapMarker marker, int drawableID) {
		Image icon = new Image();
		try {
			icon.setBitmap(getBitmapFromVectorDrawable(this, drawableID));
			marker.setIcon(icon);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Renders a drawable into an ARGB_8888 bitmap at its intrinsic size; a drawable without an
	 * intrinsic size reports -1, which makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromVectorDrawable(Context context,
													int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(context, drawableId);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			drawable = DrawableCompat.wrap(drawable).mutate();
		}

		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
			drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds are set to the full canvas so the drawable fills the whole bitmap.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

}
