/*
 * Foreground service that follows the device's location and reports which tracked geofences are
 * within a fixed radius. A bound client calls startGeofencing with a list; after an availability
 * check and a location-settings check, the service starts itself in the foreground and requests
 * location updates. When the device has moved far enough, onNewLocation checks the geofences on a
 * background looper, then broadcasts the result, updates the notification and speaks a warning.
 * Results and errors go out as local broadcasts. stopGeofencing, also reached from the
 * notification's stop button, removes updates, leaves the foreground and clears the shared lists.
 */
package ba.bstelecom.ba.bihamkapp.services.geofence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.services.geofence.model.GeofenceModel;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.norvevik.g.common.ConnectionResult;
import org.norvevik.g.common.ExtensionApiAvailability;
import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationAvailability;
import org.norvevik.g.location.LocationCallback;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.LocationResult;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.location.LocationSettingsRequest;
import org.norvevik.g.location.LocationSettingsResponse;
import org.norvevik.g.tasks.Task;

import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.CHANNEL_DESCRIPTION;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.CHANNEL_ID;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.CHANNEL_NAME;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.FASTEST_UPDATE_INTERVAL_MILLISECONDS;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.GEOFENCE_RADIUS_IN_METERS;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.LOCATION_DISTANCE_TRESHOLD;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.LOCATION_UPDATE_INTERVAL_MILLISECONDS;
import static ba.bstelecom.ba.bihamkapp.services.geofence.BihamkGeofencingConstants.NOTIFICATION_ID;

/**
 * @apiNote Ukoliko trebamo u nekom activityu bindati na ovaj servis, kada se veze osloboditi (unbind). U suprotnom, uglavnom kada se servis vise ne koristi,
 * zaustaviti ga pomocu metode stopService().
 */
public class BihamkGeofencingService extends Service {

    private static final String PACKAGE_NAME = "ba.bstelecom.ba.bihamkapp";
    private static final String SERVICE_NAME = ".bihamkgeofencingservice";

    /**
     * Actions carried only by the service's own start intents; onStartCommand throws on any other
     * action.
     */
    private static final String START_SERVICE_ACTION = PACKAGE_NAME + SERVICE_NAME + ".startservice";
    private static final String STOP_SERVICE_ACTION = PACKAGE_NAME + SERVICE_NAME + ".stopservice";
    /**
     * Broadcast actions and extra keys are sent through LocalBroadcastManager, so receivers must
     * register there, not on a Context.
     */
    public static final String ACTION_LOCATION_BROADCAST = PACKAGE_NAME + SERVICE_NAME + ".location.broadcast";
    public static final String ACTION_GEOFENCES_CLOSE_BY = PACKAGE_NAME + SERVICE_NAME + ".radars.close.by";
    public static final String ACTION_LOCATION_SETTINGS_NOT_SATISFIED = PACKAGE_NAME + SERVICE_NAME + ".enable.location.settings";
    public static final String ACTION_LOCATION_UNAVAILABLE = PACKAGE_NAME + SERVICE_NAME + ".location.unavailable";
    public static final String ACTION_GOOGLE_PLAY_SERVICES_NOT_UP_TO_DATE = PACKAGE_NAME + SERVICE_NAME + ".google.play.services.error";
    public static final String ACTION_STARTED = PACKAGE_NAME + SERVICE_NAME + ".started";
    public static final String ACTION_STOPPED = PACKAGE_NAME + SERVICE_NAME + ".stopped";

    public static final String EXTRA_LOCATION = PACKAGE_NAME + SERVICE_NAME + ".location";
    public static final String EXTRA_GEOFENCES = PACKAGE_NAME + SERVICE_NAME + ".radars";
    public static final String EXTRA_LOCATION_SETTINGS_NOT_SATISFIED = PACKAGE_NAME + SERVICE_NAME + ".extra.location.settings.error";
    public static final String EXTRA_GOOGLE_PLAY_SERVICES_STATUS = PACKAGE_NAME + SERVICE_NAME + ".google.play.services.status";

    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationSettingsRequest locationSettingsRequest;

    CompositeDisposable compositeDisposable;
    /**
     * The pending flag blocks a second startGeofencing while the asynchronous checks of the first
     * are still running; every path in that method that sets it also resets it.
     */
    private volatile boolean geofencingRunning, geofencingRunningPending = false;

    private NotificationManager notificationManager;
    private Location currentLocation;
    /**
     * geofencesToTrack holds the list given to startGeofencing. geofencesCloseBy holds the last
     * published result, which new results are compared against so an unchanged set is not
     * announced again.
     */
    private List<GeofenceModel> geofencesToTrack, geofencesCloseBy;

    /**
     * Looper of a dedicated HandlerThread that runs the geofence distance checks; it is quit in
     * onDestroy.
     */
    private Looper serviceLooper;
    private final IBinder binder = new BihamkGeofencingBinder();
    private TextToSpeech mTTS;

    public BihamkGeofencingService() {
    }

    @Override
    public void onCreate() {
        Logger.d("Service created!");

        HandlerThread handlerThread = new HandlerThread("BihamkGeofencingServiceBackgroundThread");
        handlerThread.start();
        serviceLooper = handlerThread.getLooper();

        // Order matters: initVariables creates the lists that getNotificationMessage reads, and
        // the channel must exist before any notification uses CHANNEL_ID.
        initVariables();
        initNotificationSettings();
        initLocationSettings();
        // Text-to-speech starts asynchronously; the English language and a listener that only logs
        // are set once it reports success.
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTTS.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    } else {
                        Log.i("TextToSpeech", "Language ok");
                    }
                    mTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {
                            Log.i("TextToSpeech", "On Start");
                        }

                        @Override
                        public void onDone(String s) {
                            Log.i("TextToSpeech", "On Done");
                        }

                        @Override
                        public void onError(String s) {
                            Log.i("TextToSpeech", "On Error");
                        }
                    });
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            }

        });
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();

        Logger.d("onStartCommand with action %s", intent.getAction());

        if (!START_SERVICE_ACTION.equals(action) && !STOP_SERVICE_ACTION.equals(action)) {
            throw new IllegalStateException("Invalid action: " + action);
        }

        // The start action comes from startInForeground before geofencingRunning is true, so this
        // branch posts the foreground notification. A repeated start while running, or a stop
        // while stopped, is only logged.
        if (START_SERVICE_ACTION.equals(action) && !geofencingRunning) {
            Logger.d("Starting service in foreground");
            startForeground(NOTIFICATION_ID, getForegroundNotification(getNotificationMessage()));
        } else if (STOP_SERVICE_ACTION.equals(action) && geofencingRunning) {
            Logger.d("Stopping service");
            stopGeofencing();
        } else {
            Logger.d("Received action %s, but service is already: %s", action, (geofencingRunning ? "started" : "stopped"));
        }

        // After killing the service, the system does not restart it unless start intents are still
        // pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.d("Client rebinds to service!");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("All client disconnected from service");

        // Returning true makes the system call onRebind, not onBind, when clients bind again
        // later.
        return true;
    }

    @Override
    public void onDestroy() {
        Logger.d("ON DESTROY");
        // Updates are removed even if geofencing never started, and pending checks are disposed
        // before the background looper is quit.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        compositeDisposable.clear();

        serviceLooper.quit();

        if(mTTS !=null){
            mTTS.stop();
            mTTS.shutdown();
        }

        super.onDestroy();
    }

    public boolean isGeofencingRunning() {
        return geofencingRunning;
    }

    /**
     * Static copy of the request built in initLocationSettings, with the same intervals and
     * priority, so callers can check location settings without this service.
     */
    public static LocationSettingsRequest getDefaultLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(LOCATION_UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.getPRIORITY_HIGH_ACCURACY());

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        return builder.build();
    }


    /**
     * Returned from onBind, so a bound client can call the public methods directly on this
     * instance.
     */
    public class BihamkGeofencingBinder extends Binder {
        public BihamkGeofencingService getService() {
            return BihamkGeofencingService.this;
        }
    }

    public void startGeofencing(List<GeofenceModel> geofence) {
        if (geofencingRunningPending) {
            Logger.d("Starting geofencing is already pending");
            return;
        }

        // Set before the running check so that overlapping calls see the pending state.
        geofencingRunningPending = true;

        if (isGeofencingRunning()) {
            Logger.d("BihamkGeofencing service already running!");

            geofencingRunningPending = false;

            return;
        }

        // google play services check
        ExtensionApiAvailability availability = ExtensionApiAvailability.getInstance();
        int googlePlayServicesStatus = availability.isGooglePlayServicesAvailable(this);
        // On failure, clients get the status code in EXTRA_GOOGLE_PLAY_SERVICES_STATUS and nothing
        // is tracked.
        if (googlePlayServicesStatus != ConnectionResult.getSUCCESS()) {
            Intent googlePlayServicesErrorIntent = new Intent(ACTION_GOOGLE_PLAY_SERVICES_NOT_UP_TO_DATE);
            googlePlayServicesErrorIntent.putExtra(EXTRA_GOOGLE_PLAY_SERVICES_STATUS, googlePlayServicesStatus);
            sendBroadcastIntent(googlePlayServicesErrorIntent);

            geofencingRunningPending = false;

            return;
        }

        // Geofences are added before the settings check; both failure listeners clear the list
        // again.
        geofencesToTrack.addAll(geofence);

        Task<LocationSettingsResponse> locationSettingsResponseTask = LocationServices
                .getSettingsClient(this)
                .checkLocationSettings(locationSettingsRequest);
        // On success, the service first sends itself the start action so that it runs in the
        // foreground, and only then requests updates.
        locationSettingsResponseTask
                .addOnSuccessListener(response -> {
                    try {
                        // servis se starta u foregroundu preko ContextCompat.startForegroundService
                        startInForeground();

                        Logger.d("Starting location updates ...");

                        // Looper.myLooper() is the looper of the thread running this listener, so
                        // location callbacks arrive on that same thread.
                        fusedLocationProviderClient
                                .requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                                .addOnSuccessListener(aVoid -> {
                                    Logger.d("Location updates started!");

                                    // This is the only place where geofencingRunning becomes true
                                    // and ACTION_STARTED is sent.
                                    geofencingRunning = true;
                                    geofencingRunningPending = false;

                                    sendBroadcastIntent(new Intent(ACTION_STARTED));
                                })
                                .addOnFailureListener(e -> {
                                    geofencesToTrack.clear();
                                    geofencingRunningPending = false;
                                });
                    } catch (SecurityException e) {
                        // Thrown when location permission is missing at request time; only the
                        // pending flag is reset here.
                        Logger.d("Lost location permission. Could not request updates. " + e);
                        geofencingRunningPending = false;
                    }

                })
                .addOnFailureListener(e -> {
                    geofencesToTrack.clear();

                    Intent geofencingFailIntent = new Intent(ACTION_LOCATION_SETTINGS_NOT_SATISFIED);
                    // The failure exception goes into the intent as a Serializable extra, so a
                    // receiver can see why the settings were not met.
                    geofencingFailIntent.putExtra(EXTRA_LOCATION_SETTINGS_NOT_SATISFIED, e);

                    sendBroadcastIntent(geofencingFailIntent);

                    geofencingRunningPending = false;
                });

    }

    public void stopGeofencing() {
        Logger.d("Stopping radars geofencing ...");

        try {
            // Asynchronous: the foreground state, the lists and ACTION_STOPPED change only after
            // removal succeeds; on failure only an error is logged.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                    .addOnSuccessListener(aVoid -> {
                        Logger.d("Location updates stopped");
                        // This also calls stopSelf, so the service is destroyed once no client is
                        // bound.
                        stopForeground();
                        clearVariables();
                        sendBroadcastIntent(new Intent(ACTION_STOPPED));
                    })
                    .addOnFailureListener(e -> Logger.e(e, "Error while trying to stop location updates!"));

        } catch (SecurityException e) {
            Logger.e(e, "Lost location permission. Could not remove updates. " + e);
        }
    }

    /**
     * Every fix is broadcast, but geofences are checked only on the first fix after a start, or
     * when the fix is at least 1000 m from the last checked fix. A fix 400 m away is only
     * broadcast; a fix 1200 m away starts a new check.
     */
    private void onNewLocation(Location location) {
        Logger.d("New location: %s", location);

        notifyAboutLocationUpdate(location);

        if (currentLocation != null && location.distanceTo(currentLocation) < LOCATION_DISTANCE_TRESHOLD) {
            //nije dovoljno daleko presao, da bi analizirali koji su radari dosli u blizini
            Logger.d("Nije presao dovoljnu udaljenost da bi ga uopste razmatrali");

            return;
        }

        // The reference point moves only when a check runs, so short moves add up until their
        // straight-line distance reaches the threshold.
        currentLocation = location;

        // A copy of the tracked list goes to the callable, so later changes to geofencesToTrack do
        // not affect a running check. The result is compared with the previous one and delivered
        // on the main thread.
        Disposable disposable = Observable
                .fromCallable(new CheckGeofencesCloseBy(new ArrayList<>(geofencesToTrack), location, GEOFENCE_RADIUS_IN_METERS))
                .subscribeOn(AndroidSchedulers.from(serviceLooper))
                .filter(geofences -> {
                    // List equality depends on order and on GeofenceModel.equals; an equal result
                    // causes no broadcast, notification or speech.
                    boolean same = this.geofencesCloseBy.equals(geofences);
                    Logger.d("Same radars close by? %s", same);

                    return !same;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GeofenceModel>>() {
                    @Override
                    public void accept(List<GeofenceModel> geofencesCloseBy) {
                        // Set before notifying, because both notifyAboutGeofencesCloseBy and
                        // getNotificationMessage read this field.
                        BihamkGeofencingService.this.geofencesCloseBy = geofencesCloseBy;

                        notifyAboutGeofencesCloseBy();
                        sendNotification();
                    }
                });

        // Kept so that clearVariables and onDestroy can dispose of checks still pending.
        compositeDisposable.add(disposable);
    }

    private void onLocationAvailabilityStatus(LocationAvailability locationAvailability) {
        Logger.d("Location availability: %s", locationAvailability);
    }

    private void startInForeground() {
        Logger.d("Send intent to start service in foreground");
        Intent startServiceIntent = new Intent(this, BihamkGeofencingService.class);
        startServiceIntent.setAction(START_SERVICE_ACTION);
        // onStartCommand then calls startForeground with the current message, which is what a
        // foreground start requires.
        ContextCompat.startForegroundService(this, startServiceIntent);
    }

    private void stopForeground() {
        Logger.d("Stopping service in foreground");
        stopForeground(true);
        stopSelf();
    }

    private void sendBroadcastIntent(Intent action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(action);
    }

    private void notifyAboutLocationUpdate(Location location) {
        Intent broadcastIntent = new Intent(ACTION_LOCATION_BROADCAST);
        broadcastIntent.putExtra(EXTRA_LOCATION, location);

        sendBroadcastIntent(broadcastIntent);
    }

    private void notifyAboutGeofencesCloseBy() {
        Intent broadcastIntent = new Intent(ACTION_GEOFENCES_CLOSE_BY);
        // The cast needs an ArrayList; the field holds either the list from initVariables or the
        // one from CheckGeofencesCloseBy, and both are ArrayLists.
        broadcastIntent.putParcelableArrayListExtra(EXTRA_GEOFENCES, (ArrayList<? extends Parcelable>) geofencesCloseBy);

        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    private void sendNotificationNoLocationAvailability() {

        // The title is followed by the unavailability text in parentheses.
        String forNotification = String.format("%s (%s)", getString(R.string.geofence_notification_title), getString(R.string.geofence_location_unavailable));

        notificationManager.notify(NOTIFICATION_ID, getForegroundNotification(forNotification, getNotificationMessage()));
    }

    private void sendNotification() {

        // Reusing NOTIFICATION_ID replaces the foreground notification instead of adding a second
        // one.
        notificationManager.notify(NOTIFICATION_ID, getForegroundNotification(getString(R.string.geofence_notification_title), getNotificationMessage()));
    }

    private Intent getStopServiceIntent() {
        Intent intent = new Intent(this, BihamkGeofencingService.class);
        intent.setAction(STOP_SERVICE_ACTION);
        return intent;
    }

    private Notification getForegroundNotification(String message) {
        return getForegroundNotification(getString(R.string.geofence_notification_title), message);
    }

    private Notification getForegroundNotification(String title, String message) {
        // The stop button sends STOP_SERVICE_ACTION to onStartCommand. FLAG_CANCEL_CURRENT
        // replaces any earlier pending intent with request code 0.
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, getStopServiceIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
        // basic notification building
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .addAction(R.drawable.ic_clear_black_24dp, getString(R.string.geofence_stop), servicePendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_track_changes_white_24dp)
                .setColor(getResources().getColor(R.color.bihamkZuta))
                .setColorized(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /**
     * Also schedules speech 2.5 s later on the calling thread's looper: a scanning message when
     * the list is empty, otherwise a camera warning. The text returned is either the scanning
     * string or the close geofences' descriptions joined by a comma and a line break.
     */
    private String getNotificationMessage() {
        if (geofencesCloseBy.isEmpty()) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    speak("Scanning for speed cameras.");

                }
            }, 2500);

            return getString(R.string.geofence_skeniranje);
        } else {
            ArrayList<String> messages = new ArrayList<>();
            for (GeofenceModel closeByGeofence: geofencesCloseBy) {
                messages.add(closeByGeofence.getDescription());
                Log.i("Izgovorena poruka", closeByGeofence.getDescription());
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    speak("Warning! Speed camera is near.");

                }
            }, 2500);

            return TextUtils.join(", \n", messages);
        }
    }

    /**
     * Called once from onCreate. The tracked list is only ever cleared; onNewLocation replaces
     * geofencesCloseBy with each changed result.
     */
    private void initVariables() {
        geofencingRunning = false;
        geofencesToTrack = new ArrayList<>();
        geofencesCloseBy = new ArrayList<>();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Resets state after a stop; clearing currentLocation makes the first fix of the next start
     * trigger a check.
     */
    private void clearVariables() {
        compositeDisposable.clear();
        geofencingRunning = false;
        geofencesToTrack.clear();
        geofencesCloseBy.clear();
        currentLocation = null;
    }

    private void initNotificationSettings() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setNotificationChannel() {
        // The channel is created only when missing; an existing channel keeps its earlier
        // settings, since this code never updates it.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(CHANNEL_NAME), NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription(getString(CHANNEL_DESCRIPTION));
            channel.enableLights(true);
            channel.setLightColor(Color.YELLOW);
            channel.enableVibration(true);
            // Durations in milliseconds: a 100 ms wait, then alternating vibrate and pause times.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initLocationSettings() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = new LocationRequest();
        locationRequest.setInterval(LOCATION_UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.getPRIORITY_HIGH_ACCURACY());

        // Only the last location in each batch goes to onNewLocation.
        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                onNewLocation(locationResult.getLastLocation());
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                onLocationAvailabilityStatus(locationAvailability);
            }
        };

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        locationSettingsRequest = builder.build();
    }
    /**
     * QUEUE_ADD plays the text after any speech already running instead of cutting it off; pitch
     * 0.5 lowers the voice and rate 1 is normal speed.
     */
    private void speak(String text) {
        mTTS.setPitch(0.5f);
        mTTS.setSpeechRate(1);

        mTTS.speak(text, TextToSpeech.QUEUE_ADD, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
    }
}
