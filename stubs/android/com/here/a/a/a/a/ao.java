// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

import com.here.sdk.transit.client.model.DepartureBoardModel;

public class ao extends am {
    public DepartureBoardModel a() { return null; }
}
