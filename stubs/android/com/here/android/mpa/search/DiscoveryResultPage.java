// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import java.util.List;

public class DiscoveryResultPage {
    public List<PlaceLink> getPlaceLinks() { return null; }
    public DiscoveryRequest getNextPageRequest() { return null; }
}
