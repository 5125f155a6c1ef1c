// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import com.here.android.mpa.urbanmobility.ErrorCode;

public class UMCalculateResult {
    public ErrorCode getError() { return null; }
    public enum ViolatedOption {
        MAXIMUM_WALKING_DISTANCE, MAXIMUM_CHANGES_COUNT, RESTRICT_TRANSIT_TYPES, WALKING_SPEED, ESTIMATED_ROUTING;
    }
}
