// Compile stand-in for the com.here.sdk.transit.client part of the map SDK (no engine behind it).
package com.here.sdk.transit.client;

import com.here.sdk.transit.client.model.CoordinateModel;
import com.here.transit.api.client.TransportMode;
import java.util.Collection;
import java.util.Date;

public class DepartureBoardParams {
    public DepartureBoardParams(String a0, String a1, String a2, CoordinateModel a3, String a4) {}
    public void setRealTimeEnabled(Boolean a0) {}
    public void setDepartureTime(Date a0) {}
    public void setAlternativesEnabled(Boolean a0) {}
    public void setTransportTypes(Collection<TransportMode> a0) {}
    public void setRequestId(Integer a0) {}
}
