// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public class Route {
    /**
     * Always 0 here, while the SDK gives the route length in metres.
     */
    public int getLength() { return 0; }
    public RouteTta getTta(Route.TrafficPenaltyMode a0, int a1) { return null; }
    public RoutePlan getRoutePlan() { return null; }
    public enum TrafficPenaltyMode {
        DISABLED;
    }
}
