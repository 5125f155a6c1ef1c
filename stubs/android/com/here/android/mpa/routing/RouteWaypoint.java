// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

public class RouteWaypoint {
    public GeoCoordinate getOriginalPosition() { return null; }
}
