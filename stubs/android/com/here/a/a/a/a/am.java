// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

public class am {
    public Object b;
    public ad<String> d;
    public boolean c_3;
}
