// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouteOptions;

public class RoutePlanImpl {
    public static RoutePlanImpl a(RoutePlan a0) { return null; }
    public static RoutePlanImpl fromRoutePlan(RoutePlan a0) { return null; }
    public UMRouteOptions b() { return null; }
    public RouteOptions getRouteOptions() { return null; }
}
