/*
 * Converts client-model coordinates and polylines to GeoCoordinate values, compares coordinates
 * with a fixed tolerance, and scales unit values to hundredths.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.transit.api.client.model.Coordinate;
import com.here.transit.api.client.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class GeoCoordinateConverter {

    public static GeoCoordinate toGeoCoordinate(Coordinate coordinate) {
        if (coordinate.altitude.isPresent()) {
            return new GeoCoordinate(coordinate.latitude, coordinate.longitude, coordinate.altitude.get());
        } else {
            return new GeoCoordinate(coordinate.latitude, coordinate.longitude);
        }
    }

    public static boolean isDifferent(GeoCoordinate lhs, GeoCoordinate rhs) {
        // Any one axis differing by more than this is enough to count as different; for example,
        // longitudes 10.0 and 10.0000005 differ by 0.0000005 and count as equal.
        double Tolerance = 0.000001;
        return Math.abs(lhs.getLongitude() - rhs.getLongitude()) > Tolerance
                || Math.abs(lhs.getLatitude() - rhs.getLatitude()) > Tolerance
                || Math.abs(lhs.getAltitude() - rhs.getAltitude()) > Tolerance;
    }

    public static List<GeoCoordinate> toGeoCoordinates(Polyline geometry) {
        List<GeoCoordinate> list = new ArrayList<>(geometry.getCoordinates().size());
        for (Coordinate coord : geometry.getCoordinates()) {
            list.add(toGeoCoordinate(coord));
        }
        return list;
    }

    public static Integer toCentiUnits(float units) {
        // Negative input gives null; otherwise the product is truncated toward zero, so 1.239
        // gives 123, and values past the int range saturate.
        return (units < 0) ? null : Float.valueOf(units * 100).intValue();
    }
}
