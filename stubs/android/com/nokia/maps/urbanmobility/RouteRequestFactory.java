// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

public class RouteRequestFactory {
    public RouteRequestFactory() {}
    public RouteRequest<?> create(RoutePlan a0, RequestManager.ResponseListener<RouteCalculation> a1) { return null; }
    public RouteRequest<?> create(RoutePlan a0, RouteCalculation a1, UMRouter.SubsequentRouteType a2, int a3, RequestManager.ResponseListener<RouteCalculation> a4) { return null; }
}
