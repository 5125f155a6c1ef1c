// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import com.here.transit.api.client.TransportMode;

public class TransportData {
    public Maybe<String> name;
    public Maybe<String> label;
    public Maybe<Object> operator;
    public Maybe<Boolean> primaryAvailability;
    public Maybe<Boolean> secondaryAvailability;
    public Maybe<Integer> primaryColor;
    public Maybe<Integer> secondaryColor;
    public Maybe<Integer> rank;
    public Maybe<String> description;
    public Maybe<TransportMode> type;
}
