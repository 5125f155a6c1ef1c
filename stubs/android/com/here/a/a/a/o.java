// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

public class o extends q {
    public o(String a0, String a1, String a2, com.here.a.a.a.a.p a3) {}
}
