// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

import java.util.Set;

public class r extends k {
    public r(String a0, String a1, String a2, Set<String> a3) {}
}
