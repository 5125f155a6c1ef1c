// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import java.util.Collection;

public class ExploredCoverageModel {
    public int radius;
    public int lineCount;
    public int stationCount;
    public Collection<StationModel> getStations() { return null; }
    public Collection<TransportModel> getTransports() { return null; }
}
