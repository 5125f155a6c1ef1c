// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import java.util.List;

public class GeoPolylineImpl {
    public GeoPolylineImpl(List<GeoCoordinate> a0) {}
    public boolean isValid() { return false; }
    public int getNumberOfPoints() { return 0; }
    public GeoBoundingBox getBoundingBox() { return null; }
}
