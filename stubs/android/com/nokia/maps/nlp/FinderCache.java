// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

public class FinderCache {
    public static RouteRequest forResult(NavigationResult a0) { return null; }
    public static PlaceFinder find(String a0) { return null; }
    public static void put(PlaceFinder a0) {}
}
