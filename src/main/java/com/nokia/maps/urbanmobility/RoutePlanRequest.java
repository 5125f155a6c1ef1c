/*
 * Builds a transit route request from a route plan. Origin and destination come from the plan's
 * first two waypoints, and every other setting is copied from the plan's urban mobility options
 * into the TransitRouteRequest held by the superclass. When the options carry no explicit
 * transport set, one is derived from the allowed public transit types and the ferry flag. A
 * negative walk distance or maximum change count is sent as null.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouteOptions;
import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.transit.client.api.ParkAndRideParams;
import com.here.transit.client.api.TransitRouteRequest;
import com.here.transit.client.api.model.Coordinate;
import com.nokia.maps.RoutePlanImpl;

import java.util.Date;
import java.util.EnumSet;

public class RoutePlanRequest extends RouteRequest<TransitRouteRequest>
{
    public RoutePlanRequest(String apiId,
                     String requestId,
                     String locale,
                     final RoutePlan routePlan,
                     RequestManager.ResponseListener<RouteCalculation> listener)
    {
        // Reads waypoints 0 and 1, so the plan needs at least two waypoints; their original
        // positions become the request coordinates.
        super(
            new TransitRouteRequest(
                apiId,
                requestId,
                locale,
                    new Coordinate(routePlan.getWaypoint(0).getOriginalPosition().getLatitude(), routePlan.getWaypoint(0).getOriginalPosition().getLongitude()),
                    new Coordinate(routePlan.getWaypoint(1).getOriginalPosition().getLatitude(), routePlan.getWaypoint(1).getOriginalPosition().getLongitude())
            ),
            routePlan,
            listener
        );
        // Every setting applied below is read from this UMRouteOptions.
        UMRouteOptions options = RoutePlanImpl.a(routePlan).b();

        ((TransitRouteRequest) request).setDetailLevel(TransitRouteRequest.DetailLevel.ALL);
        ((TransitRouteRequest) request).setRouteCount(options.getRouteCount());
        ((TransitRouteRequest) request).setStrictRouteCount(options.isStrictRouteCountEnabled());
        if (options.getUnits() != null) {
            ((TransitRouteRequest) request).setUnits(options.getUnits().toString());
        }

        // Hybrid route options
        ParkAndRideRouteOptions parkAndRideRouteOptions = options.getParkAndRideRouteOptions();
        if (parkAndRideRouteOptions != null) {
            ParkAndRideParams hybridOptions = ParkAndRideRouteOptionsImpl.get(parkAndRideRouteOptions).getNativeOptions();
            ((TransitRouteRequest) request).setParkAndRideParams(hybridOptions);
        }
        EnumSet<TransportType> allowedTransports = options.getAllowedTransports();
        // Null means no explicit set, so the code starts from all transport types and drops each
        // transit type the options forbid. For example, with every transit type allowed but
        // ferries forbidden, the result is every type except WATER_BOAT_OR_FERRYS.
        if (allowedTransports == null) {
            allowedTransports = EnumSet.allOf(TransportType.class);
            for (TransitType type: TransitType.values()) {
                if (!options.isPublicTransportTypeAllowed(type)) {
                    allowedTransports.remove(TransportTypeConverter.fromTransitType(type));
                }
            }
            if (!options.areFerriesAllowed()) {
                allowedTransports.remove(TransportType.WATER_BOAT_OR_FERRYS);
            }
        }
        ((TransitRouteRequest) request).setTransportTypes(TransportTypeConverter.toInternalTypes(allowedTransports));
        ((TransitRouteRequest) request).setTransitOptions(
                options.getTransitOptions() != null ?
                TransitOptions.fromNative(options.getTransitOptions()).getNativeOptions() : null
        );
        float transitWalkTimeMultiplier = options.getTransitWalkTimeMultiplier();
        ((TransitRouteRequest) request).setWalkTimeMultiplier(GeoCoordinateConverter.toCentiUnits(transitWalkTimeMultiplier));
        ((TransitRouteRequest) request).setMaxWalkDistance(options.getTransitWalkMaxDistance() < 0 ? null : options.getTransitWalkMaxDistance());
        ((TransitRouteRequest) request).setMaxChanges(options.getTransitMaximumChanges() < 0 ? null : options.getTransitMaximumChanges());

        // The current time is passed to getTime, and the same Date object is then set on the
        // request together with the returned time type.
        Date date = new Date();
        RouteOptions.TimeType type = options.getTime(date);
        ((TransitRouteRequest) request).setTime(date);
        ((TransitRouteRequest) request).setArrival(type != null ? RouteOptions.TimeType.ARRIVAL == type : null);
    }

    @Override
    public void setRouteCount(int count)
    {
        ((TransitRouteRequest) request).setRouteCount(count);
    }
}
