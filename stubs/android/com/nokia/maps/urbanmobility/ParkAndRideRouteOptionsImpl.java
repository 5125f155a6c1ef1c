// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.here.transit.client.api.ParkAndRideParams;

public class ParkAndRideRouteOptionsImpl {
    public static ParkAndRideRouteOptionsImpl get(ParkAndRideRouteOptions a0) { return null; }
    public ParkAndRideParams getNativeOptions() { return null; }
}
