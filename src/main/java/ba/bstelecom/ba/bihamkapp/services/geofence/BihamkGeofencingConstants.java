/*
 * Shared settings for the geofencing service: the close-by radius, the location update intervals,
 * how far the device must move before geofences are checked again, and the ids used for the
 * notification channel and its texts.
 */
package ba.bstelecom.ba.bihamkapp.services.geofence;

import ba.bstelecom.ba.bihamkapp.R;

public abstract class BihamkGeofencingConstants {
    public static final int GEOFENCE_RADIUS_IN_METERS = 1400;
    public static final long LOCATION_UPDATE_INTERVAL_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_MILLISECONDS = 5000;
    /**
     * Distance in meters from the last checked fix that the device must cover before geofences are
     * checked again.
     */
    public static final int LOCATION_DISTANCE_TRESHOLD = 1000;

    public static final int NOTIFICATION_ID = 12345678;
    public static final String CHANNEL_ID = "bihamk_geofencing_channel";
    public static final int CHANNEL_NAME = R.string.geofence_notification_channel_name;
    public static final int CHANNEL_DESCRIPTION = R.string.geofencing_notification_channel_desc;
    public static final int NOTIFICATION_TITLE = R.string.geofence_notification_title;
}
