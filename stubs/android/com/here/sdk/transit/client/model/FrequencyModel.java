// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import com.here.transit.api.client.model.Maybe;
import java.util.List;

public class FrequencyModel {
    public Maybe<Integer> minInterval;
    public Maybe<Integer> maxInterval;
    public Maybe<Integer> duration;
    public Maybe<Integer> departureCount;
    public List<AlternativeDepartureModel> getAlternatives() { return null; }
}
