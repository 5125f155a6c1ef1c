// Compile stand-in for the com.here.android.mpa.urbanmobility part of the map SDK (no engine behind it).
package com.here.android.mpa.urbanmobility;

public class Fare {
}
