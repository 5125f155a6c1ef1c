// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

import com.here.transit.client.api.TransitRouteRequest;

public class t extends TransitRouteRequest {
    public t(String a0, String a1, String a2, Object a3, Object a4) { super(a0, a1, a2, null, null); }
    public void a(l.a a0) {}
    public void e(int a0) {}
}
