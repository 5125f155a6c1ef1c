// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.MissingCoverage;

public class MissingCoverageImpl {
    public MissingCoverageImpl(Object a0) {}
    public static MissingCoverage toMissingCoverage(MissingCoverageImpl a0) { return null; }
}
