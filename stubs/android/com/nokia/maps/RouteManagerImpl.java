// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.RoutingError;
import java.util.List;

public class RouteManagerImpl {
    public RouteManagerImpl() {}
    public CoreRouter.Connectivity getConnectivity() { return null; }
    public void setConnectivity(CoreRouter.Connectivity a0) {}
    public void cancel() {}
    public RoutingError calculateRoute(RoutePlan a0, Router.Listener<List<RouteResult>, RoutingError> a1) { return null; }
}
