// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.List;

public class Polyline {
    public List<Coordinate> getCoordinates() { return null; }
    public List<com.here.transit.client.api.model.Coordinate> getPoints() { return null; }
}
