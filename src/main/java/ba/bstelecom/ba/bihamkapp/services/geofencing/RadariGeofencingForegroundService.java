/*
 * Runs a foreground service that fetches the radar list once, keeps the radars whose validity
 * window covers the current time, and then tells the user which radars lie within 1.6 km of the
 * device. A start intent posts the foreground notification and queues SET_LISTA_RADARA on a
 * background HandlerThread. That handler makes the blocking network call, schedules delayed
 * REMOVE_RADAR messages for radars that expire later, and then requests location updates on the
 * same looper. So the radar map and the inside-set are only touched on that one thread. Each
 * location fix rebuilds the set of nearby radar ids, and the notification changes only when that
 * set differs from the last one.
 */
package ba.bstelecom.ba.bihamkapp.services.geofencing;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.data.Radar;
import ba.bstelecom.ba.bihamkapp.utils.GlobalUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationCallback;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.LocationResult;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.tasks.OnFailureListener;
import org.norvevik.g.tasks.OnSuccessListener;

import retrofit2.Call;
import retrofit2.Response;

public class RadariGeofencingForegroundService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener{

    private static final String LOG_TAG = RadariGeofencingForegroundService.class.getName();

    /**
     * Location updates are requested every 10 000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Derived from the normal interval: 10 000 / 2 = 5 000 ms is the quickest rate at which
     * updates are accepted.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private static final String PACKAGE_NAME = "ba.bstelecom.ba.bihamkapp.services.geofencing";

    /**
     * Shared by startForeground and every later sendNotification(NOTIFICATION_ID, ...), so each
     * update replaces the text of the single foreground notification.
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * A separate id lets error messages show beside the foreground notification instead of
     * replacing it.
     */
    private static final int ERROR_NOTIFICATION_ID = 102;

    private static final String NOTIFICATION_CHANNEL_ID = "bihamk_channel_radari_geofencing";

    private static final String ACTION_START_SERVICE = PACKAGE_NAME + ".start_service";

    private static final String ACTION_STOP_SERVICE = PACKAGE_NAME + ".stop_service_from_notification";

    /**
     * Joins radar descriptions in the notification, e.g. "A" and "B" become "A, \nB".
     */
    private static final String GEOFENCE_STRING_DELIMITER = ", \n";

    /**
     * Compared with <=, so a radar exactly 1600 m away counts as inside.
     */
    private static final float GEOFENCE_RADIUS_IN_METERS=1600F; //1.6km

    /**
     * Created in onCreate only when the location permission is granted; it runs on its own
     * HandlerThread, not on the main thread.
     */
    private volatile ForegroundServiceHandler mServiceHandler;

    private volatile LocationRequest mLocationRequest;

    private volatile FusedLocationProviderClient mFusedLocationClient;

    private volatile LocationCallback mLocationCallback;

    /**
     * Set once the start action has been handled; later start intents are then ignored, and
     * onDestroy releases location and handler resources only if it is true.
     */
    private volatile boolean mServiceStarted = false;

    /**
     * Read by the handler thread, so that queued or in-flight messages do nothing once a stop has
     * been requested.
     */
    private volatile boolean mServiceStopped = false;

    /**
     * Stays false when onCreate found no permission, which makes onStartCommand ignore every
     * intent.
     */
    private volatile boolean mHasPermissions = false;

    private volatile NotificationManager mNotificationManager;

    /**
     * Radar id to radar, filled by the first SET_LISTA_RADARA message. Entries are removed again
     * by REMOVE_RADAR when a radar expires. It is null until the fetch finishes.
     */
    private volatile Map<Integer, Radar> mMapaRadara;

    /**
     * Ids of the radars listed in the last notification. It starts empty, so a first fix with no
     * radar nearby counts as no change.
     */
    private volatile Set<Integer> mCurrentInsideGeofenceSet;



    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context, RadariGeofencingForegroundService.class);
        intent.setAction(ACTION_START_SERVICE);
        return intent;
    }

    public static Intent getStopIntent(Context context){
        Intent intent = new Intent(context, RadariGeofencingForegroundService.class);
        intent.setAction(ACTION_STOP_SERVICE);
        return intent;
    }

    /**
     * Public and static so the same interval and priority settings can be built outside the
     * service.
     */
    public static LocationRequest getLocationRequest() {
        return new LocationRequest()
                .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationRequest.getPRIORITY_HIGH_ACCURACY());
    }

    /**
     * The channel is created before any notification is sent, because on API 26+ notifications go
     * through it. Without permission, the service posts an error, stops, and never creates its
     * handler thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();


        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        setNotificationChannel();

        if(!checkPermissions()){
            sendNotification(ERROR_NOTIFICATION_ID, getErrorNotificationBuilder(getString(R.string.geofence_location_permission_denied)).build());
            stopSelf();
        }
        else {
            mHasPermissions = true;
            mCurrentInsideGeofenceSet = new LinkedHashSet<>();
            HandlerThread mHandlerThread = new HandlerThread(LOG_TAG);
            mHandlerThread.start();
            mServiceHandler = new ForegroundServiceHandler(mHandlerThread.getLooper());
            initForLocationApi();

            //Registruj se i prati promjene u postavkama, ako se ugasi toggle za radare, ugasi servis!
            Keystore.getInstance(this).getSharedPreference().registerOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Runs on any preference change. The service stops whenever IS_PUSH_RADARI is false or absent
     * (the default is false). Setting mServiceStopped first makes the handler drop its pending
     * messages.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        Logger.d("onSharedPreferenceChanged");
        if(!sharedPreferences.getBoolean(Keystore.Key.IS_PUSH_RADARI.name(), false)){
            Logger.d("Postavke se promijenile, stop self!");
            mServiceStopped = true;
            stopSelf();
        }
    }

    /**
     * Only the two known actions do anything; any other intent stops the service only if it has
     * not started yet. START_NOT_STICKY means the system does not recreate the service after
     * killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("ON START COMMAND CALLED");


        if(mHasPermissions) {

            if (!TextUtils.isEmpty(intent.getAction()) && (intent.getAction().equals(ACTION_START_SERVICE) || intent.getAction().equals(ACTION_STOP_SERVICE))) {
                //Upaljen iz startService, treba upaliti servis
                if (intent.getAction().equals(ACTION_START_SERVICE)) {
                    if (!mServiceStarted) {
                        Logger.d("STARTING SERVICE ...");
                        // Goes foreground before the slow data fetch, so the service is already
                        // foreground while the handler works.
                        startForeground(NOTIFICATION_ID, getMessageNotification(getString(R.string.geofence_data_called)));

                        //Trigger prvo uzimanje podataka
                        Message message = mServiceHandler.obtainMessage(ForegroundServiceHandler.SET_LISTA_RADARA);
                        // Sends the network fetch to the background looper, keeping it off the
                        // main thread.
                        mServiceHandler.sendMessage(message);

                        mServiceStarted = true;
                        // Clears any earlier stop request so the handler does not discard the
                        // message just queued.
                        mServiceStopped = false;
                    } else {
                        Logger.d("Samo se prvi put servis starta!");
                    }
                    //Ugasen od strane notifikacije, treba ugasiti servis
                } else if (intent.getAction().equals(ACTION_STOP_SERVICE)) {
                    Logger.d("STOPPING SERVICE ...");
                    mServiceStopped = true;
                    stopSelf();
                }
            } else {
                Logger.d("Primljen intent bez postavljene akcije ili akcija nije START/STOP!");
                if (!mServiceStarted) {
                    Logger.d("Servis nije startan, destroy");
                    stopSelf();
                }
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Only the last location of each delivered batch is passed on; earlier fixes in the same batch
     * are ignored.
     */
    private void initForLocationApi(){

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        createLocationRequest();
    }

    private void createLocationRequest() {
        mLocationRequest = getLocationRequest();
    }

    /**
     * Checks the permission again, since it may have been revoked after onCreate. Updates arrive
     * on the service handler's looper, so onNewLocation runs on the same thread that fills and
     * shrinks mMapaRadara.
     */
    public void requestLocationUpdates(){

        Logger.d("Requesting location updates");

        if(!checkPermissions()){
            sendNotification(ERROR_NOTIFICATION_ID, getErrorNotificationBuilder(getString(R.string.geofence_location_permission_denied)).build());
            stopSelf();
        }else {
            try {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, mServiceHandler.getLooper());
            } catch (SecurityException e){
                Logger.e(e, "Lost location permission. Could not request updates. ");
            }
        }
    }

    /**
     * Radars without a location are skipped. For example, radars at 1 200 m and 2 000 m give a set
     * holding only the first id. The set follows the map's insertion order, which is the order the
     * API returned.
     */
    private void onNewLocation(Location currentLocation) {
        Logger.d("New location: %s", currentLocation);

        Set<Integer> radarGeofenceInsideSet = new LinkedHashSet<>();

        for (Map.Entry<Integer, Radar> integerRadarEntry : mMapaRadara.entrySet()) {
            //Provjeravaj samo one koji imaju uneseno location
            if (integerRadarEntry.getValue().getLocation() != null) {
                if (currentLocation.distanceTo(integerRadarEntry.getValue().getLocation()) <= GEOFENCE_RADIUS_IN_METERS) {
                    radarGeofenceInsideSet.add(integerRadarEntry.getKey());
                }
            }
        }

        checkIfInsideGeofence(radarGeofenceInsideSet);
    }

    /**
     * Set.equals compares contents, not order. Example: the previous set {3, 7} and a new set {7}
     * differ, so the notification now lists only radar 7. A new empty set shows the scanning text.
     * Because every notification also plays a sound and wakes the screen, unchanged sets are
     * skipped.
     */
    private void checkIfInsideGeofence(Set<Integer> radarGeofenceInsideSet){

        //Trazi notifikaciju samo ukoliko se set promijenio, odnosno usao u novi set/iz njega...
        if(!radarGeofenceInsideSet.equals(mCurrentInsideGeofenceSet)){

            List<String> tempRadarList = new ArrayList<>();

            for (int i : radarGeofenceInsideSet) {
                Logger.d("Dodaj radar: %s", mMapaRadara.get(i).getDescription());
                tempRadarList.add(mMapaRadara.get(i).getDescription());
            }

            sendNotification(NOTIFICATION_ID,getMessageNotification(tempRadarList.isEmpty() ? getString(R.string.geofence_skeniranje) : TextUtils.join(GEOFENCE_STRING_DELIMITER, tempRadarList)));

            // Stores the new set so the next fix is compared against what the user is now shown.
            mCurrentInsideGeofenceSet = radarGeofenceInsideSet;
        }else{
            Logger.d("Nema promjene");
        }

    }

    /**
     * Removal is asynchronous; the listeners only log whether it succeeded.
     */
    public void removeLocationUpdates() {
        Logger.d("Removing location updates");
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.d("Successfully removed location updates");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger.e(e, "Failed to remove location updates");
                        }
                    });
        } catch (SecurityException e){
            Logger.e(e, "Lost location permission. Could not remove updates. ");
        }
    }

    private boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Location updates, pending messages and the looper are released only if the service actually
     * started. The preference write always runs. The listener is unregistered before
     * IS_PUSH_RADARI is set to false, so this write does not call back into
     * onSharedPreferenceChanged.
     */
    @Override
    public void onDestroy() {
        Logger.d("onDestroy called!");

        if(mServiceStarted) {
            removeLocationUpdates();
            mServiceHandler.removeCallbacksAndMessages(null);
            mServiceHandler.getLooper().quit();
            super.onDestroy();
        }

        Logger.d("Postavi vrijednost IS_PUSH_RADARI na false!");
        Keystore keystore = Keystore.getInstance(this);
        keystore.getSharedPreference().unregisterOnSharedPreferenceChangeListener(this);
        keystore.edit();
        keystore.put(Keystore.Key.IS_PUSH_RADARI, false);
        keystore.saveChanges();
    }

    /**
     * Every notification sent through here also calls GlobalUtils.turnScreenOn.
     */
    private void sendNotification(int id, Notification notification){
        mNotificationManager.notify(id, notification);
        GlobalUtils.turnScreenOn(this, 1);

    }

    /**
     * Request code 552 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
     * Its stop button delivers ACTION_STOP_SERVICE to onStartCommand.
     */
    private Notification getMessageNotification(String messageText){
        Intent inttentStopService = new Intent(this, RadariGeofencingForegroundService.class);
        inttentStopService.setAction(ACTION_STOP_SERVICE);
        PendingIntent pendingIntentStopService = PendingIntent.getService(this, 552, inttentStopService, PendingIntent.FLAG_UPDATE_CURRENT);

        return getMessageNotificationBuilder(messageText)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel,
                        getString(R.string.geofence_stop), pendingIntentStopService).build();
    }

    /**
     * Differs from the error builder only in its title string.
     */
    private NotificationCompat.Builder getMessageNotificationBuilder(String messageText){
        return getBaseNotificationBuilder(messageText)
                .setContentTitle(getString(R.string.geofence_notification_title))
                .setContentText(messageText)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    private NotificationCompat.Builder getErrorNotificationBuilder(String messageText){
        return getBaseNotificationBuilder(messageText)
                .setContentTitle(getString(R.string.geofence_error_notification_title))
                .setContentText(messageText)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    /**
     * BigTextStyle lets a long list of radar descriptions expand past one line.
     */
    private NotificationCompat.Builder getBaseNotificationBuilder(String bigMessageText){
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.bihamk_app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.bihamk_app_icon))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigMessageText));
    }

    /**
     * Below API 26 no channel is needed. On later versions the channel is created only once; an
     * existing one is left as it is.
     */
    private void setNotificationChannel(){
        if(Build.VERSION.SDK_INT>=26) {
            //Kreiraj kanal samo ako jos ne postoji
            if ((mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null)) {

                //Channel name
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.geofence_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);

                //Channel description
                notificationChannel.setDescription(getString(R.string.geofencing_notification_channel_desc));

                //Channel lights and vibrations when notification comes
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.YELLOW);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                //create channel
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Handles the fetch and expiry messages on the background looper. Every message is ignored
     * once mServiceStopped is set.
     */
    private final class ForegroundServiceHandler extends Handler {

        /**
         * Fetches the radar list and then starts location updates.
         */
        private static final int SET_LISTA_RADARA = 1;
        /**
         * Removes one expired radar; msg.arg1 holds its id.
         */
        private static final int REMOVE_RADAR = 2;

        private ForegroundServiceHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            if(mServiceStopped){
                Logger.d("Servis je stopiran u medjuvremenu");
                return;
            }

            switch (msg.what){

                case SET_LISTA_RADARA:
                    //Dobavljanje podataka o radarima
                    mMapaRadara = getMapaRadaraFromApi();

                    // Checked again because the blocking network call may have outlasted a stop
                    // request.
                    if(mServiceStopped)
                        break;

                    //Ukoliko je call pao ili je mapa prazna
                    if (mMapaRadara == null || mMapaRadara.isEmpty()) {
                        sendNotification(ERROR_NOTIFICATION_ID,getErrorNotificationBuilder(getString(R.string.geofence_no_data_received)).build());
                        stopSelf();
                        break;
                    }

                    sendNotification(NOTIFICATION_ID, getMessageNotification(getString(R.string.geofence_skeniranje)));

                    // Location updates start only after the map is filled, so onNewLocation never
                    // sees a null map.
                    requestLocationUpdates();
                    break;

                case REMOVE_RADAR:
                    // The int is autoboxed for Map.remove. An id that is already missing leaves
                    // the map unchanged.
                    int radarId = msg.arg1;
                    //Radar je istekao, makni ga sa liste
                    mMapaRadara.remove(radarId);
                    break;
            }
        }

        /**
         * execute() is synchronous and blocks the handler thread. The result is null on a
         * non-successful code, a null body, or an IOException; otherwise it is the filtered map.
         */
        private Map<Integer, Radar> getMapaRadaraFromApi(){
            Logger.d("Call API for listu radara");

            Call<List<Radar>> mPodaciCall = BihamkApp.get(getApplicationContext()).getPodaciService().getRadars();
            Response<List<Radar>> mPodaciResponse;
            try {
                mPodaciResponse = mPodaciCall.execute();
                if (mPodaciResponse.isSuccessful() && mPodaciResponse.body() != null) {
                    return checkAndRemoveDateInvalidRadars(mPodaciResponse.body());
                } else {
                    Logger.d("Response code: %s", mPodaciResponse.code());
                }
            } catch (IOException e){
                Logger.e(e, "Došlo je do greške prilikom poziva servisa");
            }

            return null;
        }

        /**
         * Keeps only the currently valid radars, in API order, and schedules expiry for those with
         * a future validTo. If an id repeats, the later radar replaces the value but keeps the
         * first position.
         */
        private Map<Integer, Radar> checkAndRemoveDateInvalidRadars(List<Radar> radari){

            Map<Integer, Radar> radariMap = new LinkedHashMap<>();

            for (Radar radar : radari) {
                if(shouldCheckRadar(radar)) {
                    radariMap.put(radar.getId(), radar);
                    Logger.d("Dodaj radar: %s", radar.toString());
                    if(shouldDeleteRadarInFuture(radar)){
                        Logger.d("Schedule deletion for radar: %s", radar.toString());
                        scheduleRadarDeletion(radar);
                    }
                }
            }

            return radariMap;
        }

        /**
         * Vrati true ukoliko je radar još uvijek validan/nije istekao. Provjerava se preko validFrom i validTo datuma.
         * @param radar - Radar
         * @return true/false
         */
        private boolean shouldCheckRadar(Radar radar){

            if(radar == null)
                return false;

            // Null dates mean no bound. Because before/after are strict, a validTo or validFrom
            // equal to now still counts as valid.
            Date today = GlobalUtils.getUnixTimeDate();
            boolean validFromOk = true;
            boolean validToOk = true;

            if(radar.getValidTo() != null && radar.getValidTo().before(today))
                validToOk = false;

            if(radar.getValidFrom() != null && radar.getValidFrom().after(today))
                validFromOk = false;

            return validFromOk && validToOk;
        }

        /**
         * Vrati true ukoliko je radar validTo datum u buducnosti
         * @param radar - Radar
         * @return true/false
         */
        private boolean shouldDeleteRadarInFuture(Radar radar){

            if(radar == null)
                return false;

            Date today = GlobalUtils.getUnixTimeDate();
            boolean shouldDelete = false;

            // Past validTo values were already filtered out by shouldCheckRadar, so only radars
            // that will expire later get a removal message.
            if(radar.getValidTo() != null && radar.getValidTo().after(today))
                shouldDelete = true;

            return shouldDelete;
        }

        private void scheduleRadarDeletion(Radar radar){
            Message tempCurrentMessage = mServiceHandler.obtainMessage(REMOVE_RADAR);
            tempCurrentMessage.arg1 = radar.getId();

            // Delay is validTo minus now in milliseconds. For example, a radar expiring in 90
            // minutes gives 5 400 000 ms. onDestroy clears these pending messages with
            // removeCallbacksAndMessages.
            long delayTime = radar.getValidTo().getTime() - GlobalUtils.getUnixTimeMillis();
            mServiceHandler.sendMessageDelayed(tempCurrentMessage, delayTime);
        }
    }
}
