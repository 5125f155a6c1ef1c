// Compile stand-in for the com.huawei.hianalytics.abc.ijk part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.ijk;

import android.app.Activity;
import android.os.Bundle;

public class cde {
    public void abc(int a0, String a1, Bundle a2, long a3) {}
    public void abc(String a0, String a1, Bundle a2, long a3) {}
    public void abc(Activity a0, String a1, String a2, Bundle a3, long a4) {}
    public void bcd(String a0, String a1, Bundle a2, long a3) {}
    public void bcd(Activity a0, String a1, String a2, Bundle a3, long a4) {}
}
