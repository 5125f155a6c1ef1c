// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class MapSettings {
    public static boolean isMainThreadEnabled() { return false; }
}
