// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public class RouteResult {
    public Route getRoute() { return null; }
}
