// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.RealTimeInfo;

public class RealTimeInfoImpl {
    public RealTimeInfoImpl(Object a0) {}
    public static RealTimeInfo toRealTimeInfo(RealTimeInfoImpl a0) { return null; }
}
