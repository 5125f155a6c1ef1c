// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class ArgumentChecker {
    public static void checkNotNull(Object a0, String a1) {}
}
