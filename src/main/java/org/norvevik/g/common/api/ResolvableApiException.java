/*
 * Wraps a failed call together with a PendingIntent for the screen where the user can fix it.
 * startResolutionForResult sends that intent through the given activity, so the outcome comes back
 * to that activity's onActivityResult under the request code passed in.
 */
package org.norvevik.g.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** A failure the user can fix in the screen its resolution opens. */
public class ResolvableApiException extends ApiException {

    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, String message, PendingIntent resolution) {
        super(statusCode, message);
        this.resolution = resolution;
    }

    public static ResolvableApiException dynamicCast(Object o) {
        return (ResolvableApiException) o;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
