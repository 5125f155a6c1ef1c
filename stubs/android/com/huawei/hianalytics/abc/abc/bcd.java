// Compile stand-in for the com.huawei.hianalytics.abc.abc part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.abc;

import android.content.Context;

public class bcd {
    public static Context ijk() { return null; }
}
