// Compile stand-in for the com.here.android.mpa.guidance part of the map SDK (no engine behind it).
package com.here.android.mpa.guidance;

public class LaneInformation {
}
