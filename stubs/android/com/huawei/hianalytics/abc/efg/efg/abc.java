// Compile stand-in for the com.huawei.hianalytics.abc.efg.efg part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.efg.efg;

public class abc {
    public static void abc(String a0, String a1) {}
    public static void bcd(String a0, String a1) {}
    public static void cde(String a0, String a1) {}
    public static void def(String a0, String a1) {}
}
