// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

import java.util.Collection;
import java.util.Iterator;

public class an implements Iterable<am> {
    public Iterator<am> iterator() { return null; }
    public boolean a() { return false; }
    public Collection<aq> b() { return null; }
}
