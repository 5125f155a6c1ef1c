// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.routing.RouteResult;

public class RouteResultImpl {
    public RouteResultImpl() {}
    public RouteResultImpl(RouteResult a0) {}
    protected void setRoute(Object a0) {}
}
