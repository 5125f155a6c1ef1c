// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class PlaceLink {
    public String getTitle() { return null; }
    public String getVicinity() { return null; }
    public GeoCoordinate getPosition() { return null; }
    public String getIconUrl() { return null; }
    public PlaceRequest getDetailsRequest() { return null; }
    public Category getCategory() { return null; }
}
