/*
 * Lets a route result carry an urban mobility route section alongside the base RouteResultImpl
 * data. Wrapping a plain RouteResult leaves the section null, so getUMRoute returns null. Wrapping
 * a RouteSectionImpl stores it and also passes it to setRoute. Equality and hashing depend only on
 * that section.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.UMRoute;
import com.here.android.mpa.routing.UMRouteResult;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;
import com.nokia.maps.RouteResultImpl;

public class RouteResultWrapper extends RouteResultImpl {

    /**
     * Gets the urban mobility publicTransitRoute associated with this route result.  
     * @return UMRoute associated with this result.
     */
    public UMRoute getUMRoute() {
        return route != null ? RouteSectionImpl.toUMRoute(route) : null;
    }

    public RouteResultWrapper(RouteResult routeResult) {
        super(routeResult);
        this.route = null;
    }
    RouteResultWrapper(RouteSectionImpl route) {
        super();
        this.route = route;
        setRoute(route);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses instanceof, so a subclass instance can compare equal; base-class state is not
        // compared.
        if (!(obj instanceof RouteResultWrapper)) return false;

        RouteResultWrapper that = (RouteResultWrapper) obj;

        return this.route != null? this.route.equals(that.route): that.route == null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (route != null ? route.hashCode() : 0);
        return result;
    }

    private final RouteSectionImpl route;

    public static void setFactory(ObjectCreator<UMRouteResult, RouteResultWrapper> routeResultFactory) {
        RouteResultWrapper.routeResultFactory = routeResultFactory;
    }

    public static UMRouteResult toUMRouteResult(RouteResultWrapper impl) {
        UMRouteResult routeResult = null;

        try {
           // Returns null when no factory has been set or when creation throws; in the second case
           // the stack trace is printed.
           routeResult = routeResultFactory != null ? routeResultFactory.create(impl) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeResult;
    }
    private static ObjectCreator<UMRouteResult, RouteResultWrapper> routeResultFactory;
    static {
        ClassRegistry.register(UMRouteResult.class);
    }
}
