// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

import com.here.transit.api.client.model.ServiceResponse;

public interface ResponseParser<T,Q> {
    ServiceResponse<T> parse(String a0, Q a1) throws InvalidResponseException, ResponseFormatException;
}
