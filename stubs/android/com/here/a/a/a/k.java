// Compile stand-in for the com.here.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a;

import com.here.transit.api.client.BaseTransitRequest;

public abstract class k extends BaseTransitRequest {
}
