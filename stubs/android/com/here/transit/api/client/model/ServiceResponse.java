// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public class ServiceResponse<T> {
    public Maybe<ServiceError> error;
    public Maybe<T> result;
    public boolean hasError() { return false; }
}
