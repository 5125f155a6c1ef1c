// Compile stand-in for the com.huawei.hms.analytics part of the analytics library (no engine behind it).
package com.huawei.hms.analytics;

import com.huawei.hianalytics.abc.ijk.cde;

public class bcd {
    public static bcd abc() { return null; }
    public cde abc(String a0) { return null; }
    public void efg(String a0) {}
}
