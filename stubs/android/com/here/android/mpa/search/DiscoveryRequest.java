// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class DiscoveryRequest {
    /**
     * Never calls the listener here, while the SDK delivers results through it.
     */
    public ErrorCode execute(ResultListener<DiscoveryResultPage> a0) { return null; }
    public DiscoveryRequest setCollectionSize(int a0) { return null; }
    public DiscoveryRequest setSearchCenter(GeoCoordinate a0) { return null; }
    public boolean cancel() { return false; }
}
