/*
 * A single shared instance answers whether location can be used and builds the dialog shown when
 * it cannot. The check depends only on whether the context returns a location system service, so
 * callers get SUCCESS (0) or SERVICE_MISSING (1). The dialog shows the status number with an OK
 * button.
 */
package org.norvevik.g.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** Location services are available when the device has the platform's location manager. */
public class ExtensionApiAvailability {

    private static final ExtensionApiAvailability INSTANCE = new ExtensionApiAvailability();

    public static ExtensionApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    /**
     * The OK button has a null listener, so tapping it only dismisses the dialog.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Location services are not available on this device (status " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
