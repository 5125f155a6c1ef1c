// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import com.here.a.a.a.a.am;
import java.util.Date;

public class TransitIntermediateStop {
    public am station;
    public Maybe<Date> arrivalTime;
    public Maybe<Date> departureTime;
    public Maybe<Object> realTimeInfo;
}
