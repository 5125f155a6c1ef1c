// Compile stand-in for the com.huawei.hianalytics.abc.ijk part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.ijk;

public class abc {
    public static abc abc() { return null; }
    public void bcd() {}
}
