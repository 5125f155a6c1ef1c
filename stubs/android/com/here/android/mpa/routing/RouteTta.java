// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public final class RouteTta {
    public int getDuration() { return 0; }
}
