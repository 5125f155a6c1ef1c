// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class ReverseGeocodeRequest2 {
    public ReverseGeocodeRequest2(GeoCoordinate a0) {}
    /**
     * Never calls the listener here, unlike the SDK.
     */
    public ErrorCode execute(ResultListener<Location> a0) { return null; }
    public boolean cancel() { return false; }
}
