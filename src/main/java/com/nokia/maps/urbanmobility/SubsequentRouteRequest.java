/*
 * Builds a route request from an earlier RouteCalculation's source and origin plus the route plan.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

public class SubsequentRouteRequest extends RouteRequest<com.here.a.a.a.t> {
    public SubsequentRouteRequest(String appId, String appCode, String language, RoutePlan routePlan, RouteCalculation result, UMRouter.SubsequentRouteType type, int maxAlternatives,
                                  RequestManager.ResponseListener<RouteCalculation> callback) {
        // result must be non-null; type EARLIER maps to BACKWARD and every other value, null
        // included, to FORWARD, and maxAlternatives goes through the same setter that
        // setMaxAlternatives uses.
        super(new com.here.a.a.a.t(appId, appCode, language, result.getSource(), result.getOrigin()), routePlan, callback);
        ((com.here.a.a.a.t)request).a(type == UMRouter.SubsequentRouteType.EARLIER ? com.here.a.a.a.l.a.BACKWARD : com.here.a.a.a.l.a.FORWARD);
        ((com.here.a.a.a.t)request).e(maxAlternatives);
    }

    @Override
    public void setMaxAlternatives(int alternatives) {
        ((com.here.a.a.a.t)request).e(alternatives);
    }
}
