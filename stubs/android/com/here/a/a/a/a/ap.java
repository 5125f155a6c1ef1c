// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

import java.util.Collection;

public class ap {
    public Collection<n> a() { return null; }
}
