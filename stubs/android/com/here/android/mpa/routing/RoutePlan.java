// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public class RoutePlan {
    public RoutePlan(RoutePlan a0) {}
    public int getWaypointCount() { return 0; }
    public RouteWaypoint getWaypoint(int a0) { return null; }
    public RouteOptions getRouteOptions() { return null; }
    /**
     * Gives null here, while the SDK returns this plan.
     */
    public RoutePlan setRouteOptions(RouteOptions a0) { return null; }
}
