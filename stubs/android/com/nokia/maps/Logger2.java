// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class Logger2 {
    public static void d(String a0, String a1) {}
    public static void debug(String a0, String a1) {}
    public static void e(String a0, String a1) {}
    public static void error(String a0, String a1) {}
    public static void info(String a0, String a1, Object... a2) {}
    public static void trace(String a0, String a1) {}
    public static void verbose(String a0, String a1, Object... a2) {}
    public static void warn(String a0, String a1, Object... a2) {}
    public static void warning(String a0, String a1) {}
    public static String getStackTrace(Throwable a0) { return null; }
}
