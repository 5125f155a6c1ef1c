// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

public class PlaceRequest {
    /**
     * Never calls the listener here, unlike the SDK.
     */
    public ErrorCode execute(ResultListener<Place> a0) { return null; }
}
