// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoBoundingBox;

public class SearchRequest extends DiscoveryRequest {
    public SearchRequest(String a0) {}
    /**
     * Gives null here, while the SDK returns this request.
     */
    public SearchRequest setMapViewport(GeoBoundingBox a0) { return null; }
}
