// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import java.util.Collection;
import java.util.List;

public class DepartureBoardModel {
    public List<DepartureModel> getDepartures() { return null; }
    public Collection<TransportModel> getTransports() { return null; }
    public Collection<OperatorModel> getOperators() { return null; }
    public Collection<LinkModel> getLinks() { return null; }
}
