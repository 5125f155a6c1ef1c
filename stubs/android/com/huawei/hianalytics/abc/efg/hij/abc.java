// Compile stand-in for the com.huawei.hianalytics.abc.efg.hij part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.efg.hij;

public class abc {
    public static abc abc() { return null; }
    public void bcd(String a0, long a1) {}
    public void cde(String a0, long a1) {}
    public void def(String a0, long a1) {}
    public void efg(String a0, long a1) {}
}
