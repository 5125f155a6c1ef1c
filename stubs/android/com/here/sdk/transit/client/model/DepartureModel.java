// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import com.here.transit.api.client.model.Maybe;
import com.here.transit.api.client.model.TransportData;
import com.here.transit.client.api.model.ArrivalData;

public class DepartureModel extends ArrivalData {
    public Maybe<TransportData> transport;
    public Maybe<FrequencyModel> frequency;
}
