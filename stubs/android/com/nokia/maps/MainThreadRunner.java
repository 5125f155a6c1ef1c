// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class MainThreadRunner {
    public static void post(Runnable a0) {}
    public static void postDelayed(Runnable a0, long a1) {}
    public static void removeCallbacks(Runnable a0) {}
}
