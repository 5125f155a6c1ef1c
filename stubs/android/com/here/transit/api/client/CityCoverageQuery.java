// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

import com.here.transit.api.client.model.ApiCoordinate;
import java.util.Date;

public class CityCoverageQuery extends BaseTransitRequest {
    public CityCoverageQuery(String a0, String a1, String a2, boolean a3) {}
    public CityCoverageQuery setMaxResults(int a0) { return null; }
    public CityCoverageQuery setStartIndex(int a0) { return null; }
    public CityCoverageQuery setCoordinate(ApiCoordinate a0) { return null; }
    public CityCoverageQuery setDate(Date a0) { return null; }
    public CityCoverageQuery setUpdateType(CityCoverageQuery.UpdateType a0) { return null; }
    public CityCoverageQuery setPriority(int a0) { return null; }
    public enum UpdateType {
        NEW, UPDATED, ALL;
    }
}
