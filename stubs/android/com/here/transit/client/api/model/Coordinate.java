// Compile stand-in for the com.here.transit.client.api.model part of the map SDK (no engine behind it).
package com.here.transit.client.api.model;

public class Coordinate {
    public double latitude;
    public double longitude;
    public Coordinate(double a0, double a1) {}
}
