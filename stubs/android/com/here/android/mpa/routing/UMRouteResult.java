// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public class UMRouteResult extends RouteResult {
    public UMRoute getUMRoute() { return null; }
}
