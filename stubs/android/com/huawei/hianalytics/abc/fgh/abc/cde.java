// Compile stand-in for the com.huawei.hianalytics.abc.fgh.abc part of the analytics library (no engine behind it).
package com.huawei.hianalytics.abc.fgh.abc;

import android.content.Context;

public class cde {
    public static boolean efg(Context a0) { return false; }
}
