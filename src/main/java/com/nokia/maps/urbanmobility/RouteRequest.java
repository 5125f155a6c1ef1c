/*
 * Base class for transit route requests. It marks each request to include details, casts the raw
 * response to a RouteResponse, and turns that into a RouteCalculation for the listener. While
 * building the result it reports to the shared LoadingIndicator whether any route has tariffs or
 * real-time info, along with the first route's length. A result with no routes, or an empty
 * response, is reported as an error instead.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRoute;
import com.here.android.mpa.routing.UMRouteResult;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.transit.client.api.ResponseConverter;
import com.here.transit.client.api.TransitRouteRequest;
import com.here.transit.client.api.model.RouteResponse;
import com.nokia.maps.LoadingIndicator;

public abstract class RouteRequest<UMReqType extends TransitRouteRequest> extends ApiRequest
{
    @Override
    protected Object handleResponse(Object rawResponse)
    {
        // Assumes the raw response is a RouteResponse; any other type throws ClassCastException
        // here.
        return buildResult((RouteResponse)rawResponse);
    }

    public RouteRequest(UMReqType request,
                 RoutePlan routePlan,
                 RequestManager.ResponseListener<RouteCalculation> listener)
    {
        super(new int[]{
                12,
                44,
        }, request, listener);

        this.routePlan = routePlan;
        ((TransitRouteRequest) this.request).setIncludeDetails(true);
    }

    @Override
    protected ResponseConverter<RouteResponse, UMReqType> createConverter()
    {
        return ResponseConverter.create();
    }

    protected RouteCalculation buildResult(RouteResponse response)
    {
        RouteCalculation result = new RouteCalculation(routePlan, response);

        if (!result.getRoutes().isEmpty())
        {
            // The length reported to the indicator comes only from the first route, while the
            // tariff and real-time flags look at all routes.
            UMRouteResult firstRoute = result.getRoutes().get(0);
            LoadingIndicator.getInstance().update(
                    hasTariffs(result),
                    hasRealTimeInfo(result),
                    firstRoute.getRoute().getLength(),
                    false,
                    false
            );
        }
        else
        {
            // A response with no routes is marked INVALID_RESPONSE, and the indicator gets the
            // same values that notifyEmpty sends.
            result.setErrorCode(ErrorCode.INVALID_RESPONSE);
            LoadingIndicator.getInstance().update(false, false, 0, true, false);
        }
        return result;
    }

    @Override
    protected void notifyEmpty()
    {
        LoadingIndicator.getInstance().update(false, false, 0, true, false);
    }

    /**
     * Returns true at the first route whose UMRoute has any tariff, and false for an empty route
     * list.
     */
    private static boolean hasTariffs(RouteCalculation response)
    {
        for (UMRouteResult routeResult : response.getRoutes())
        {
            if (!routeResult.getUMRoute().getTariffs().isEmpty())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks each route's own arrival and departure first, then those of each of its sections, and
     * returns at the first real-time info found.
     */
    private static boolean hasRealTimeInfo(RouteCalculation response)
    {
        for (final UMRouteResult result : response.getRoutes())
        {
            UMRoute route = result.getUMRoute();
            if (route.getArrival().getRealTimeInfo() != null
                    || route.getDeparture().getRealTimeInfo() != null)
            {
                return true;
            }

            for (final RouteSection section : route.getSections())
            {
                if (section.getArrival().getRealTimeInfo() != null
                        || section.getDeparture().getRealTimeInfo() != null)
                {
                    return true;
                }
            }
        }

        return false;
    }

    protected RoutePlan routePlan;
}
