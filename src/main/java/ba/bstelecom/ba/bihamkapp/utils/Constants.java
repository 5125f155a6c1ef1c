/*
 * Shared application constants: integer codes for membership types with a rule for which types may
 * log in, a location update interval, a geofence radius, and default map coordinates and zoom
 * scales.
 */
package ba.bstelecom.ba.bihamkapp.utils;

import com.here.android.mpa.common.GeoCoordinate;

public abstract class Constants {

    /**
     * Mapiranje tipova povezanosti
     */
    public static final class MembershipType {
        public static final int ATP = 1;
        public static final int INV = 2;
        public static final int PEN = 3;
        public static final int STU = 4;
        public static final int PLU = 5;
        public static final int BEM = 6;
        public static final int FAM = 7;
        public static final int STA = 8;
        public static final int CLA = 9;
        public static final int ST = 10;
        public static final int CL = 11;
        public static final int PL = 12;
        public static final int BBH = 13;
        public static final int PUK = 14;

        /**
         * Works as an exclusion list. Codes 1, 2, 3, 4 and 14 return false, and every other int
         * returns true, including values outside 1..14 such as 0 or 15.
         */
        public static boolean canLogin(int membershipType) {
            return membershipType != ATP && membershipType != INV && membershipType != PEN && membershipType != STU && membershipType != PUK;
        }
    }

    /**
     * 10000 ms is 10 seconds.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * 1600 metres is 1.6 km.
     */
    public static final float GEOFENCE_RADIUS_IN_METERS = 1600;

    public static final class MapConstants {


        /**
         * Fixed GeoCoordinate, given as latitude then longitude.
         */
        public static final GeoCoordinate GEO_COORDINATE_BIH = new GeoCoordinate(44.108590, 17.607730);

        public static final double INIT_ZOOM_LEVEL_SCALE = 0.3;
        public static final double SELECTED_ZOOM_LEVEL_SCALE = 0.45;
        public static final double SELECTED_ZOOM_LEVEL_SCALE_SEARCH = 0.43;


    }

}
