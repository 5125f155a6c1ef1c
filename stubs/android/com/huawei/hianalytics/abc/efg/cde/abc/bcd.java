// Compile stand-in for the com.huawei.hianalytics.abc.efg.cde.abc part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.efg.cde.abc;

public class bcd {
    public String ikl() { return null; }
    public void ghi(String a0) {}
}
