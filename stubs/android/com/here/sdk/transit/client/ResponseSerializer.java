// Compile stand-in for the com.here.sdk.transit.client part of the map SDK (no engine behind it).
package com.here.sdk.transit.client;

import com.here.sdk.transit.client.model.CitySearchModel;
import com.here.sdk.transit.client.model.DepartureBoardModel;

public class ResponseSerializer<T,P> {
    public static ResponseSerializer<CitySearchModel, CitySearchParams> citySearch() { return null; }
    public static ResponseSerializer<DepartureBoardModel, DepartureBoardParams> departureBoard() { return null; }
}
