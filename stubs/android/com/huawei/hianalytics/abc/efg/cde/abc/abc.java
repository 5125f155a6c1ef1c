// Compile stand-in for the com.huawei.hianalytics.abc.efg.cde.abc part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.efg.cde.abc;

public class abc {
    public static abc abc() { return null; }
    public bcd cde() { return null; }
}
