// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import com.here.transit.api.client.model.ApiAlternativeDeparture;

public class AlternativeDepartureModel extends ApiAlternativeDeparture {
}
