// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import java.util.Date;

public class RouteOptions {
    /**
     * Gives null here, while the SDK returns these same options so calls can chain.
     */
    public RouteOptions setTransportMode(RouteOptions.TransportMode a0) { return null; }
    public RouteOptions.TransportMode getTransportMode() { return null; }
    public RouteOptions.TimeType getTime(Date a0) { return null; }
    public enum TimeType {
        ARRIVAL;
    }
    public enum TransportMode {
        CAR, PUBLIC_TRANSPORT;
    }
    public enum Type {}
}
