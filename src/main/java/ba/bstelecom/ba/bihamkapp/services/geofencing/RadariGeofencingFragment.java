/*
 * Headless, retained fragment that takes the user through each step needed before the radar
 * geofencing foreground service can start. The steps are fine location permission, Google Play
 * services reported available by isGooglePlayServicesAvailable, and satisfied device location
 * settings. startRadariGeofencingServiceForeground is the entry point and works as a small step
 * machine over two boolean flags. A step that needs the user's input ends by launching a request,
 * and its callback (onRequestPermissionsResult or onActivityResult, chosen by request code) enters
 * the machine again. When the settings check succeeds, the service is started and IS_PUSH_RADARI
 * is stored as true.
 */
package ba.bstelecom.ba.bihamkapp.services.geofencing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import org.norvevik.g.common.ConnectionResult;
import org.norvevik.g.common.ExtensionApiAvailability;
import org.norvevik.g.common.api.ApiException;
import org.norvevik.g.common.api.ResolvableApiException;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.location.LocationSettingsRequest;
import org.norvevik.g.location.LocationSettingsResponse;
import org.norvevik.g.location.SettingsClient;
import org.norvevik.g.tasks.OnFailureListener;
import org.norvevik.g.tasks.OnSuccessListener;

public class RadariGeofencingFragment extends Fragment
{
    /**
     * These request codes must stay distinct, because onActivityResult and
     * onRequestPermissionsResult pick the next step only by comparing against them.
     */
    private static final int GOOGLE_API_AVAILABILITY_REQUEST_CODE = 1234;
    private static final int REQUEST_PERMISSION_REQUEST_CODE = 34;
    private static final int REQUEST_PERMISSION_SETTINGS = 23;
    private static final int REQUEST_CHANGE_LOCATION_SETTINGS = 567;

    /**
     * Both fields are set together in initForLocationApi, and startGeofencingService dereferences
     * both, so that init has to run first.
     */
    private SettingsClient mSettingClient;
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Both progress flags are only ever set to true, and because the instance is retained they
     * survive configuration changes, so a later start call skips the steps already passed.
     */
    private boolean mPermissionsGranted = false;
    private boolean mGooglePlayServicesUpToDate = false;

    /**
     * Returning null gives the fragment no view; it serves only as the target of permission and
     * activity-result callbacks.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields and flags across configuration changes instead
        // of restarting the sequence.
        setRetainInstance(true);
        Logger.d("ONCREATEFRAGMENT");
    }

    @Override public void onDetach()
    {
        super.onDetach();
        Logger.d("ONDETACHFRAGMENT");
    }

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        Logger.d("ONATTACHFRAMENT");
    }

    /**
     * The check runs against the host activity, so the fragment must be attached; it returns true
     * only for PERMISSION_GRANTED.
     */
    private boolean checkLocationPermission()
    {
        int permissionState = ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /** Korisniku omogucemo da dozvoli novi permission ukoliko bude odlucio */
    private void requestLocationPermission()
    {
        Logger.d("Request permission for ACCESS_FINE_LOCATION ...");
        // The request is made through the fragment, so the answer comes back to this fragment's
        // onRequestPermissionsResult with REQUEST_PERMISSION_REQUEST_CODE.
        requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_PERMISSION_REQUEST_CODE);
    }

    /** Provjerava da li trebamo prikazati dodatni prozor korisniku i trazi dozvolu */
    private void checkAndRequestLocationPermission()
    {
        Logger.d("Check if application has required ACCESS_FINE_LOCATION permission ...");

        /** Zahtijevana prava od strane aplikacije nisu jos odobrena */
        if (!checkLocationPermission())
        {

            // On the rationale path the real request waits until the user taps OK on the snackbar;
            // if the snackbar times out untouched, nothing is requested.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
            {
                Logger.d("Displaying permission rationale to provide additional context ...");
                showSnackbar(R.string.geofence_location_permission_rationale, android.R.string.ok, v -> requestLocationPermission());
            }
            else
            {
                requestLocationPermission();
            }
        }
        else
        {
            Logger.d("Application has required ACCESS_FINE_LOCATION permission, calling onRequestPermission with PERMISSION_GRANTED.");
            // A synthetic granted result goes into the same handler that a real dialog answer
            // reaches, so both cases continue along one path.
            onRequestPermissionsResult(REQUEST_PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[] { PackageManager.PERMISSION_GRANTED });
        }
    }

    public void startRadariGeofencingServiceForeground()
    {
        // Each call does at most one step. For example, a first call with both flags false only
        // starts the permission check, and a later grant calls this method again.
        if (!mPermissionsGranted)
        {
            /** Pokrece call na onRequestPermission */
            checkAndRequestLocationPermission();
        }
        else if (!mGooglePlayServicesUpToDate)
        {
            ExtensionApiAvailability googleApiAvailability = ExtensionApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
            // On any non-success code the error dialog is shown and the flag stays false, so the
            // check repeats on the next call, including the call made when
            // GOOGLE_API_AVAILABILITY_REQUEST_CODE comes back.
            if (resultCode != ConnectionResult.getSUCCESS())
            {
                Logger.d("Google play services not available/updated, status code: %s", resultCode);
                googleApiAvailability.getErrorDialog(getActivity(), resultCode, GOOGLE_API_AVAILABILITY_REQUEST_CODE).show();
            }
            else
            {
                Logger.d("Google play services available and up to date, pokreni servis");
                mGooglePlayServicesUpToDate = true;
                initAndStartGeofencingService();
            }
        }
        else
        {
            // Both flags are already true, as on a repeat call on a retained instance, so the
            // client and request are rebuilt and settings are checked again.
            initAndStartGeofencingService();
        }
    }

    private void initAndStartGeofencingService()
    {
        // This must run before startGeofencingService, which uses the client and request it sets.
        initForLocationApi();
        startGeofencingService();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.d("ON ACTIVITY RESULT");
        Logger.d("REQUEST CODE: %s", requestCode);
        switch (requestCode)
        {
            // The result code is ignored here; the permission state is read again, since the user
            // may or may not have granted it on the settings screen.
            case REQUEST_PERMISSION_SETTINGS:
                /** Poziva se nakon onclick akcije u startActivityForResult gornjem */
                Logger.d("Korisnik se vratio iz Settings prozora, provjeri permissions ...");
                checkAndRequestLocationPermission();
                break;
            case REQUEST_CHANGE_LOCATION_SETTINGS:
                switch (resultCode)
                {
                    /** OK response, korisnik je odobrio promjenu gps requesta */
                    case Activity.RESULT_OK:
                        Logger.d("Korisnik odobrio da se GPS upali");
                        // This reuses the client and request built earlier and repeats the
                        // settings check instead of starting the service directly.
                        startGeofencingService();
                        break;

                    /** Cancelled response, korisnik NIJE dozvolio promjenu GPS requesta */
                    case Activity.RESULT_CANCELED:
                        Logger.d("Korisnik NIJE dozvolio da se GPS upali, NECE se requestati location updates.");
                        // The action listener does nothing, so OK only dismisses; the flow stops
                        // until start is called again.
                        showSnackbar(R.string.geofence_location_settings_change_cancelled, android.R.string.ok, v -> { });
                        break;
                }
                break;
            case GOOGLE_API_AVAILABILITY_REQUEST_CODE:
                // This re-enters the start sequence, which repeats the availability check because
                // that flag is still false.
                startRadariGeofencingServiceForeground();
                break;
        }
    }

    private void initForLocationApi()
    {
        mSettingClient = LocationServices.getSettingsClient(getActivity());
        buildLocationSettingsRequest();
    }

    private void buildLocationSettingsRequest()
    {
        // The request uses the same location request the foreground service uses, so the settings
        // check matches what the service needs.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(RadariGeofencingForegroundService.getLocationRequest())
                .setAlwaysShow(true)
                .build();
    }

    private void startGeofencingService()
    {
        // The check is asynchronous; its outcome arrives in one of the listeners below, which are
        // registered with the host activity.
        mSettingClient.checkLocationSettings(mLocationSettingsRequest)
            /** Dobili smo success response i geofencing pokrecemo u onSuccess bloku */
            .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>()
            {
                @Override public void onSuccess(LocationSettingsResponse response)
                {
                    Logger.d("All location settings are satisfied");
                    Logger.d("Upali geofencing ...");

                    /** Permission ok i gps upaljen, pokreni geofencing servis */
                    getActivity().startService(RadariGeofencingForegroundService.getStartIntent(getActivity()));
                    updateKeyPushRadari(true);
                }
            })
            .addOnFailureListener(getActivity(), new OnFailureListener()
            {
                @Override public void onFailure(Exception e)
                {
                    Logger.d("Location settings are not satisfied!");
                    // The failure is cast to read its status code; only the two codes below are
                    // handled, and any other code ends the flow after this log.
                    int statusCode = ApiException.dynamicCast(e).getStatusCode();
                    Logger.d("Status code: %s", statusCode);
                    switch (statusCode)
                    {
                        /** Ova greska se desava kada korisnik ima dozvoljene android permissions od location servisa,
                         * ali ukoliko ima iskljuceno gps koje je neophodno za dobivanje lokacije npr. */
                        case 6:
                            Logger.d("Attempting to resolve location settings, prikazi korisniku dijalog ...");
                            try
                            {
                                // The resolution is launched from the fragment, so the dialog's
                                // answer returns to onActivityResult under
                                // REQUEST_CHANGE_LOCATION_SETTINGS.
                                ResolvableApiException rae = ResolvableApiException.dynamicCast(e);
                                startIntentSenderForResult(rae.getResolution().getIntentSender(),
                                        REQUEST_CHANGE_LOCATION_SETTINGS,
                                        null, 0, 0, 0, null);
                            }
                            catch (IntentSender.SendIntentException sie)
                            {
                                Logger.e(sie, "Unable to execute intent (za promjenu odgovarajucih Location Settings)");
                            }
                            break;

                        /** Ova greska se desava kada korisnik ima iskljuceno gps koje mu nije dozvoljeno
                         * da bude ukljuceno do promjene wifi opcija npr. */
                        case 8502:
                            // For this code the message text is only logged; nothing is shown to
                            // the user and the service is not started.
                            Logger.e(getString(R.string.geofence_location_settings_change_unavailable));
                            break;
                    }
                }
            });
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == REQUEST_PERMISSION_REQUEST_CODE)
        {
            /**  Ukoliko je interakcija sa user prozorom bila prekinuta:
             * - grantResults[0] == PackageManager.PERMISSION_DENIED
             * - permissions == 0 */
            Logger.d("Got request permission result.");
            // An empty permissions array is logged and the flow stops without changing the flag.
            if (permissions.length <= 0)
            {
                Logger.d("User interraction was interrupted/cancelled!");
            }
            else if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Logger.d("ACCESS_FINE_LOCATION permission granted.");
                mPermissionsGranted = true;
                // With the flag now true, this call moves on to the availability step.
                startRadariGeofencingServiceForeground();
            }
            else
            {
                Logger.d("User denied permission.");
                // The snackbar action opens this app's details page in system settings; coming
                // back from it reports REQUEST_PERMISSION_SETTINGS and runs the permission check
                // again.
                showSnackbar(R.string.geofence_location_permission_denied, android.R.string.ok, v ->
                {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            "ba.bstelecom.ba.bihamkapp", null);
                    i.setData(uri);
                    startActivityForResult(i, REQUEST_PERMISSION_SETTINGS);
                });
            }
        }
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener listener)
    {
        // The snackbar is anchored to the activity's content view, so an attached activity is
        // required.
        Snackbar.make(
                getActivity().findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_LONG)
                .setAction(actionStringId, listener).show();
    }

    private void updateKeyPushRadari(boolean value)
    {
        Logger.d("Azuriraj IS_PUSH_RADARI na %s", value);
        // The value is written between edit() and saveChanges(); this class only ever writes true.
        Keystore localStore = Keystore.getInstance(getActivity());
        localStore.edit();
        localStore.put(Keystore.Key.IS_PUSH_RADARI, value);
        localStore.saveChanges();
    }

    @Override public void onDestroy()
    {
        Logger.d("ON DESTROY FRAGMENT");
        super.onDestroy();
    }
}
