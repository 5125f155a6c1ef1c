// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteOptions;
import com.here.transit.api.client.TransportMode;
import com.nokia.maps.EventDispatcher;
import java.util.ArrayList;

public class RoutePlanner {
    public RoutePlanner() {}
    public RoutePlanner addListener(EventDispatcher.HookCallback a0) { return null; }
    public void removeListener(EventDispatcher.HookCallback a0) {}
    public RoutePlanner setRouteType(RouteOptions.Type a0) { return null; }
    public RouteOptions.Type getRouteType() { return null; }
    public RoutePlanner setTrafficPenaltyMode(Route.TrafficPenaltyMode a0) { return null; }
    public Route.TrafficPenaltyMode getTrafficPenaltyMode() { return null; }
    public RoutePlanner setTransportMode(RouteOptions.TransportMode a0) { return null; }
    public RouteOptions.TransportMode getTransportMode() { return null; }
    public RoutePlanner setOrigin(Place2 a0) { return null; }
    public Place2 getOrigin() { return null; }
    public Place2 getDestination() { return null; }
    public PlaceFinder getDestinationGroup() { return null; }
    public boolean hasRoute() { return false; }
    public Route getRoute() { return null; }
    public void logRoute() {}
    public long getDistanceToWaypoint(int a0) { return 0; }
    public boolean isStale() { return false; }
    public boolean containsWaypointGroup(PlaceFinder a0) { return false; }
    public int indexOfWaypointGroup(PlaceFinder a0) { return 0; }
    public Place2 getWaypointAt(int a0) { return null; }
    public ArrayList<Place2> getWaypoints() { return null; }
    public int getWaypointCount() { return 0; }
    public void addWaypoint(Place2 a0) {}
    public void appendWaypoint(Place2 a0) {}
    public void optimizeWaypoints() {}
    public void moveWaypoint(Place2 a0, Place2 a1) {}
    public boolean isEquivalentTo(RoutePlanner a0) { return false; }
    public void calculateRoute(RouteOptions.TransportMode a0, RouteOptions.Type a1) {}
    public void stop() {}
    public Place2 getStopover(int a0) { return null; }
    public boolean removeStopover(Place2 a0) { return false; }
}
