// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

public class l {
    public enum a {
        BACKWARD, FORWARD;
    }
}
