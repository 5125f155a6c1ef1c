// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.Collection;
import java.util.List;

public class ApiRouteResponse {
    public Maybe<String> origin;
    public String source;
    public Maybe<Boolean> walkingDistanceRespected;
    public Maybe<Boolean> changesCountRespected;
    public Maybe<Boolean> transitTypesRespected;
    public Maybe<Boolean> walkingSpeedRespected;
    public List<ApiRoute> getRoutes() { return null; }
    public Collection<ApiLink> getLinks() { return null; }
    public Collection<ApiAlert> getAlerts() { return null; }
    public Collection<ApiOperator> getOperators() { return null; }
}
