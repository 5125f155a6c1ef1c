// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Place;

public class StationBase {
    public StationBase(Object a0) {}
    public static Place toPlace(StationBase a0) { return null; }
}
