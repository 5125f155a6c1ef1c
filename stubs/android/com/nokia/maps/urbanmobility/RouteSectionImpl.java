// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRoute;
import com.here.transit.api.client.model.ApiRoute;

public class RouteSectionImpl {
    public RouteSectionImpl(RoutePlan a0, ApiRoute a1) {}
    public static UMRoute toUMRoute(RouteSectionImpl a0) { return null; }
}
