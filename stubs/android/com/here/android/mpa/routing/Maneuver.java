// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

public class Maneuver {
    /**
     * These getters give null here, while the SDK returns the manoeuvre's data.
     */
    public Maneuver.Action getAction() { return null; }
    public Maneuver.Turn getTurn() { return null; }
    public GeoCoordinate getCoordinate() { return null; }
    public String getNextRoadName() { return null; }
    public enum Action {}
    public enum Turn {}
}
