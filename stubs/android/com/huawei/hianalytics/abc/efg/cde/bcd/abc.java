// Compile stand-in for the com.huawei.hianalytics.abc.efg.cde.bcd part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.efg.cde.bcd;


public class abc {
    public static void abc(abc_2 a0) {}
    public interface abc_2 {
    }
}
