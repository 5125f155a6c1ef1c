// Compile stand-in for the com.here.transit.client.api part of the map SDK (no engine behind it).
package com.here.transit.client.api;

public class ResponseConverter<T,R> {
    public static <T, R> ResponseConverter<T, R> create() { return null; }
}
