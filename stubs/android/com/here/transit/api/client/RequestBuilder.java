// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

import com.here.transit.api.client.model.ApiCityCoverageResponse;

public class RequestBuilder<T,Q> {
    public static RequestBuilder<ApiCityCoverageResponse, CityCoverageQuery> cityCoverage() { return null; }
}
