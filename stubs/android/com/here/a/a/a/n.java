// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

import com.here.transit.api.client.ResponseParser;

public abstract class n<R,Q> implements ResponseParser<R, Q> {
    public static <R, Q> n<R, Q> c() { return null; }
}
