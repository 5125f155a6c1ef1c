// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.here.android.mpa.urbanmobility.TransitParameters;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.android.mpa.urbanmobility.Units;
import java.util.EnumSet;

/**
 * Every getter returns a fixed zero, false or null and ignores its argument, unlike the SDK class,
 * whose getters report the options set on it.
 */
public class UMRouteOptions extends RouteOptions {
    public int getRouteCount() { return 0; }
    public boolean isStrictRouteCountEnabled() { return false; }
    public Units getUnits() { return null; }
    public ParkAndRideRouteOptions getParkAndRideRouteOptions() { return null; }
    public EnumSet<TransportType> getAllowedTransports() { return null; }
    public boolean isPublicTransportTypeAllowed(TransitType a0) { return false; }
    public boolean areFerriesAllowed() { return false; }
    public TransitParameters getTransitOptions() { return null; }
    public float getTransitWalkTimeMultiplier() { return 0; }
    public int getTransitWalkMaxDistance() { return 0; }
    public int getTransitMaximumChanges() { return 0; }
}
