// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Operator;

public class OperatorImpl {
    public OperatorImpl(Object a0) {}
    public static Operator toOperator(OperatorImpl a0) { return null; }
}
