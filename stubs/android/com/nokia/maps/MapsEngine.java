// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class MapsEngine {
    public static boolean isOnline() { return false; }
    public static String getCountryCode() { return null; }
    public static String getIso3CountryCode() { return null; }
}
