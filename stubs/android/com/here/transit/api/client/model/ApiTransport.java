// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public class ApiTransport extends TransportData {
}
