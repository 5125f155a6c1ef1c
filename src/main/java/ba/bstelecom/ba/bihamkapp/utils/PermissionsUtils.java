package ba.bstelecom.ba.bihamkapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class PermissionsUtils {

    /**
     * Returns missing permissions, those that weren't accepted by user
     * @param context
     * @param permissions
     * @return
     */
    public static String[] getMissingPermissions(Context context, String[] permissions) {

        ArrayList<String> missingPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

       return missingPermissions.toArray(new String[missingPermissions.size()]);
    }


    /**
     * Check if we should show information to the user why we need permissions
     * @param context
     * @param permissions
     * @return
     */
    public static boolean shouldProvidePermissionsRationale(Activity context, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fragment variant, needed because a fragment's rationale check differs from the activity one.
     */
    public static boolean shouldProvidePermissionsRationale(Fragment context, String[] permissions) {
        for (String permission : permissions) {
            if (context.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if permissions are granted
     * @param permissionsResults
     * @return
     */
    public static boolean allPermissionsGranted(int[] permissionsResults) {
        for (int permissionResult: permissionsResults) {
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
