// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

public abstract class q extends k {
    public void a(int a0) {}
    public void b(int a0) {}
}
