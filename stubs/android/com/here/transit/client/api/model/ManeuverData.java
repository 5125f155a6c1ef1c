// Compile stand-in for the com.here.transit.client.api.model part of the map SDK (no engine behind it).
package com.here.transit.client.api.model;

import com.here.transit.api.client.model.TransitManeuver;

public class ManeuverData extends TransitManeuver {
}
