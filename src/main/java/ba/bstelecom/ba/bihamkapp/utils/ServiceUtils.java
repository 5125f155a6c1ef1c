package ba.bstelecom.ba.bihamkapp.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {

    /**
     * Return whether the service with the given classname is currently running in the foreground.
     *
     * @param context
     * @param serviceName
     * @return true if service is currently running in foreground, false if not
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so classes with the same simple name in other
            // packages do not match.
            if (serviceName.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }
}
