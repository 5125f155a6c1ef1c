// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import java.util.Date;
import java.util.List;

public class CitySearchModel {
    public Date timestamp;
    public int count;
    public int totalCount;
    public int offset;
    public List getCities() { return null; }
}
