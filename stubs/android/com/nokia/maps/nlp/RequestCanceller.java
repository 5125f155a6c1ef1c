// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

public class RequestCanceller {
    public static void cancel(RouteRequest a0) {}
}
