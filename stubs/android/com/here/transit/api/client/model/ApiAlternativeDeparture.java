// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.Date;

public class ApiAlternativeDeparture {
    public Maybe<TransportData> transport;
    public Maybe<Date> departureTime;
    public Maybe<Object> realTimeInfo;
}
