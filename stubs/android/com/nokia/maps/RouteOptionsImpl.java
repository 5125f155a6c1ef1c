// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.UMRouteOptions;

public class RouteOptionsImpl {
    public RouteOptionsImpl() {}
    public RouteOptionsImpl(RouteOptions a0) {}
    public RouteOptionsImpl(UMRouteOptions a0) {}
    public void setUrbanOptions(Object a0) {}
}
