// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.routing.Route;
import java.util.List;

public class NavigationResult {
    public Route getRoute() { return null; }
    public Place2 getDestination() { return null; }
    public List<Place2> getWaypoints() { return null; }
    public List<Route> getAlternatives() { return null; }
}
