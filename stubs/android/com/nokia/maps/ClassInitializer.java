// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class ClassInitializer {
    public static void initialize(Class<?> a0) {}
}
