// Compile stand-in for the com.here.transit.client.api part of the map SDK (no engine behind it).
package com.here.transit.client.api;

import com.here.transit.api.client.QueryOptions;
import com.here.transit.api.client.TransportMode;
import com.here.transit.client.api.model.Coordinate;
import java.util.Collection;
import java.util.Date;

public class TransitRouteRequest {
    public TransitRouteRequest(String a0, String a1, String a2, Coordinate a3, Coordinate a4) {}
    public void setIncludeDetails(boolean a0) {}
    public void setDetailLevel(TransitRouteRequest.DetailLevel a0) {}
    public void setRouteCount(int a0) {}
    public void setStrictRouteCount(boolean a0) {}
    public void setUnits(String a0) {}
    public void setParkAndRideParams(ParkAndRideParams a0) {}
    public void setTransportTypes(Collection<TransportMode> a0) {}
    public void setTransitOptions(QueryOptions a0) {}
    public void setWalkTimeMultiplier(Integer a0) {}
    public void setMaxWalkDistance(Integer a0) {}
    public void setMaxChanges(Integer a0) {}
    public void setTime(Date a0) {}
    public void setArrival(Boolean a0) {}
    public enum DetailLevel {
        ALL;
    }
}
