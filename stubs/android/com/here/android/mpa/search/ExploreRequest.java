// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoBoundingBox;

public class ExploreRequest extends DiscoveryRequest {
    public ExploreRequest() {}
    /**
     * Gives null here, while the SDK returns this request for chaining.
     */
    public ExploreRequest setSearchArea(GeoBoundingBox a0) { return null; }
    public ExploreRequest setCategoryFilter(CategoryFilter a0) { return null; }
}
