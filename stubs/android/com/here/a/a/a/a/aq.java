// Compile stand-in for the com.here.a.a.a.a part of the map SDK (no engine behind it).
package com.here.a.a.a.a;

import com.here.transit.api.client.model.TransportData;

public class aq extends TransportData {
}
