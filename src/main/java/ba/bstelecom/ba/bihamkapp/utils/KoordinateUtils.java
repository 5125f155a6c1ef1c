/*
 * Parses a comma-separated latitude,longitude string into a Location with the provider name
 * "bihamk". It returns null for empty, malformed, unparsable or out-of-range input, and logs in
 * most of these cases. It follows the same steps as CoordinatesUtils, but with a fixed delimiter
 * and provider.
 */
package ba.bstelecom.ba.bihamkapp.utils;

import android.location.Location;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class KoordinateUtils {

    public static Location getLocationFromCoordinatesString(String koordinate) {
        // TextUtils.isEmpty covers both null and zero-length strings.
        if (TextUtils.isEmpty(koordinate)) {
            Logger.e("String coordinates je null/empty!");
            return null;
        }
        // split drops trailing empty pieces, so "43.8," gives one part and fails the check below,
        // while "1,2,3" gives three parts and also fails.
        String[] splitaniKoordinate = koordinate.split(",");

        if (splitaniKoordinate.length != 2) {
            Logger.e("String coordinates length != 2!");
            return null;
        }

        try {
            Double latitude = Double.parseDouble(splitaniKoordinate[0]);
            Double longitude = Double.parseDouble(splitaniKoordinate[1]);

            // Range failures return null without a log message.
            if (!isValidLatitude(latitude) || !isValidLongitude(longitude)) {
                return null;
            }

            Location coordinatesLocation = new Location("bihamk");
            coordinatesLocation.setLatitude(latitude);
            coordinatesLocation.setLongitude(longitude);

            return coordinatesLocation;

        } catch (NumberFormatException e) {
            Logger.e("Nije moguće parsirati koordinate u double.");
        }
        return null;
    }

    /**
     * Rejects exactly 0 and values outside -180..180; a null argument throws NullPointerException
     * when it is unboxed.
     */
    public static boolean isValidLongitude(Double longitude) {
        return longitude != 0 && !(longitude < -180) && !(longitude > 180);
    }

    public static boolean isValidLatitude(Double latitude) {
        // Rejects exactly 0, so the equator counts as invalid, along with values outside -90..90.
        return latitude != 0 && !(latitude < -90) && !(latitude > 90);
    }
}
