/*
 * Time helpers that read the current instant as milliseconds or as a Date, plus a helper that
 * wakes the screen for a given number of seconds by taking two self-expiring wake locks.
 */
package ba.bstelecom.ba.bihamkapp.utils;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GlobalUtils {

    /**
     * Vraca trenutno vrijeme u ms.
     *
     * @return
     */
    public static long getUnixTimeMillis() {
        // The UTC zone only affects calendar fields; the millisecond value is the same epoch time
        // that System.currentTimeMillis() gives.
        return Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis();
    }

    /**
     * Vraca trenutno vrijeme u objektu Date
     *
     * @return
     */
    public static Date getUnixTimeDate() {
        long unixTimeMillis = getUnixTimeMillis();
        return new Date(unixTimeMillis);
    }


    public static void turnScreenOn(Context context, int time) {
        PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));

        // Acts only when the screen is off. If PowerManager is unavailable, nothing happens.
        if (powerManager != null && !powerManager.isScreenOn()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "MyLock");
            // time is in seconds and acquire takes milliseconds, so 5 becomes 5000 and the lock
            // releases itself after that timeout.
            wakeLock.acquire(time * 1000);

            // A second, partial lock keeps the CPU running for the same timeout.
            PowerManager.WakeLock screenLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            screenLock.acquire(time * 1000);
        }
    }
}
