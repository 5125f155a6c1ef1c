// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public class ServiceError {
    public ServiceError.Type type;
    public Maybe<ServiceError.Reason> reason;
    public Maybe<String> message;
    public enum Reason {
        NO_COVERAGE, NO_STATION_NEARBY, DEP_ARR_TOO_CLOSE;
    }
    public enum Type {
        NOT_FOUND, UNAUTHORIZED, UNAVAILABLE_API, INVALID_PERIOD, ROUTING_NOT_POSSIBLE, INVALID_PARAMETERS;
    }
}
