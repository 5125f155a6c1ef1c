// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.search.PlaceLink;

public class PlacesLink {
    public static PlacesLink fromPlaceLink(PlaceLink a0) { return null; }
}
