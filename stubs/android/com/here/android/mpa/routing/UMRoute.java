// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

import com.here.android.mpa.urbanmobility.Arrival;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.Tariff;
import java.util.Collection;
import java.util.List;

public class UMRoute extends Route {
    public Collection<Tariff> getTariffs() { return null; }
    public Arrival getArrival() { return null; }
    public Departure getDeparture() { return null; }
    public List<RouteSection> getSections() { return null; }
}
