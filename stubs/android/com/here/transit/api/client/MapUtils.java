// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

import java.util.Map;

public class MapUtils {
    public static <K, V> K getKeyForValue(Map<K, V> a0, V a1) { return null; }
}
