// Compile stand-in for the com.here.android.mpa.common part of the map SDK (no engine behind it).
package com.here.android.mpa.common;

public class GeoPosition {
    /**
     * Always 0 here, while the SDK reports the measured speed.
     */
    public double getSpeed() { return 0; }
}
