// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.List;

public class CoordinateConverter {
    public static List<GeoCoordinate> toGeoCoordinates(Object a0) { return null; }
}
