/*
 * Hands out notification IDs that continue across restarts. A single shared instance seeds an
 * AtomicInteger from the last ID stored in Keystore. Each getID call increments it, skips the
 * reserved geofence IDs and writes the result back. newInstance must run before getID, and only
 * the Context from the first call is used.
 */
package ba.bstelecom.ba.bihamkapp.services;

import android.content.Context;

import ba.bstelecom.ba.bihamkapp.Keystore;

import com.orhanobut.logger.Logger;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe klasa za generisanje ID-ja notifikacija.
 */
public class NotificationID {

    private volatile Keystore keyStore;

    private volatile AtomicInteger notificationCounter;

    private static volatile NotificationID INSTANCE;

    /**
     * Reserved IDs that getID never returns, so generated IDs cannot collide with the geofence
     * notifications.
     */
    private static Set<Integer> constantNotificationId = new LinkedHashSet<>();

    /**
     * Constant notification id for the geofence foreground notification.
     */
    private final static int GEOFENCE_FOREGROUND_NOTIFICATION = 101;

    /**
     * Constant notification id for geofence error notification sent to user.
     */
    private final static int GEOFENCE_ERROR_NOTIFICATION = 102;

    static {
        constantNotificationId.add(GEOFENCE_FOREGROUND_NOTIFICATION);
        constantNotificationId.add(GEOFENCE_ERROR_NOTIFICATION);
    }


    /**
     * Singleton instanca dobivena pomoću dvostruke provjere.
     * @param context Kontekst neke klase, npr MainActivity
     * @return nova ili postojeća instanca
     */
    public static NotificationID newInstance(Context context) {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from both building one. The debug log may print more than
        // once when threads race.
        if (INSTANCE == null) {
            Logger.d("NEW NOTIFICATION ID");
            synchronized (NotificationID.class) {
                if(INSTANCE == null) {
                    INSTANCE = new NotificationID(context);
                }
            }
        }
        return INSTANCE;
    }


    private NotificationID(Context context){
        // The application context is kept instead of the caller's context, so the singleton does
        // not hold an activity.
        keyStore = Keystore.getInstance(context.getApplicationContext());

        // When nothing is stored yet, the counter starts at 0 and the first ID is 1.
        int zadnjiNotificationId = keyStore.getInt(Keystore.Key.ZADNJI_NOTIFICATION_ID, 0);
        Logger.d("Zadnji notification id (iz Keystore): %s", zadnjiNotificationId);
        this.notificationCounter = new AtomicInteger(zadnjiNotificationId);

    }

    /**
     * synchronized keeps the increment and the save together, so the stored value matches the
     * latest ID handed out.
     */
    public synchronized int getID(){
        int newId = notificationCounter.incrementAndGet();
        // Example: a stored last ID of 100 gives 101, which is reserved, then 102, also reserved,
        // so 103 is returned and saved.
        while(constantNotificationId.contains(newId)) {
            newId = notificationCounter.incrementAndGet();
        }

        Logger.d("Generisan novi notification id: %s", newId);
        keyStore.edit();
        keyStore.put(Keystore.Key.ZADNJI_NOTIFICATION_ID, newId);
        keyStore.saveChanges();

        return newId;
    }
}
