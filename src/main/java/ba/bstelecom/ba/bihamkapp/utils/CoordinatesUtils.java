/*
 * Parses a coordinate string split by a caller-chosen delimiter into an android Location with a
 * caller-chosen provider name. It returns null for null, empty, wrongly split, unparsable or
 * out-of-range input, and logs most of these cases. The two range validators are public and can be
 * used on their own.
 */
package ba.bstelecom.ba.bihamkapp.utils;

import android.location.Location;

import com.orhanobut.logger.Logger;

public class CoordinatesUtils {

    private static final String LOG_TAG = CoordinatesUtils.class.getName();

    /**
     * Konverzija stringa sa koordinatama u validnu lokaciju
     *
     * @param coordinatesString
     * @return null ako kooridnate nisu validne, objekat Location sa spašenim koordinatama ako su validne
     */
    public static Location getLocationFromCoordinatesString(String coordinatesString, String delimiter, String locationProvider) {

        if (coordinatesString == null || "".equals(coordinatesString)) {
            Logger.e(LOG_TAG, "String coordinates is null/empty!");
            return null;
        }

        // split treats the delimiter as a regular expression, so "." or "|" must be escaped.
        // Trailing empty pieces are dropped, so "43.8," split on "," gives one part and fails the
        // length check.
        String[] parsedCoordinates = coordinatesString.split(delimiter);

        if (parsedCoordinates.length != 2) {
            Logger.e(LOG_TAG, "String coordinates length != 2!");
            return null;
        }

        try {
            // With delimiter ",", the input "43.85,18.41" gives latitude 43.85 and longitude
            // 18.41; the first part is always read as latitude.
            Double latitude = Double.parseDouble(parsedCoordinates[0]);
            Double longitude = Double.parseDouble(parsedCoordinates[1]);

            // Out-of-range values return null without a log message, unlike the other failure
            // paths.
            if (!isValidLatitude(latitude) || !isValidLongitude(longitude)) {
                return null;
            }

            Location coordinatesLocation = new Location(locationProvider);
            coordinatesLocation.setLatitude(latitude);
            coordinatesLocation.setLongitude(longitude);

            return coordinatesLocation;

        } catch (NumberFormatException e) {
            Logger.e(LOG_TAG, "Unable to parse coordinates into double values");
        }
        return null;
    }


    /**
     * Validacija longitude vrijednosti
     *
     * @param longitude
     * @return
     */
    public static boolean isValidLongitude(Double longitude) {
        // Accepts -180..180 inclusive except exactly 0, so a point on the prime meridian counts as
        // invalid. NaN passes, because every comparison with NaN is false. A null argument throws
        // NullPointerException when it is unboxed.
        return longitude != 0 && !(longitude < -180) && !(longitude > 180);
    }

    /**
     * Validacija latitude vrijednosti
     *
     * @param latitude
     * @return
     */
    public static boolean isValidLatitude(Double latitude) {
        // Accepts -90..90 inclusive except exactly 0, so a point on the equator counts as invalid.
        // The same NaN and null behaviour applies as for longitude.
        return latitude != 0 && !(latitude < -90) && !(latitude > 90);
    }
}
