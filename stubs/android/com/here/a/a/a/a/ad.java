// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

public class ad<T> {
    public static <T> ad<T> b(T a0) { return null; }
    public boolean c() { return false; }
    public T b() { return null; }
    public T c(T a0) { return null; }
}
