// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class AnalyticsTracker {
    public static AnalyticsTracker getInstance() { return null; }
    public void trackStationNameSearch(boolean a0) {}
    public void trackStationLocationSearch(boolean a0) {}
    public void trackStationIdSearch(boolean a0) {}
    public void trackUrbanRouting(boolean a0, boolean a1, int a2, boolean a3, boolean a4) {}
}
