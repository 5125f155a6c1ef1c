// Compile stand-in for the com.here.transit.client.api part of the map SDK (no engine behind it).
package com.here.transit.client.api;

public class ParkAndRideParams {
}
