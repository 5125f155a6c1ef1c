// Compile stand-in for the com.here.transit.client.api.model part of the map SDK (no engine behind it).
package com.here.transit.client.api.model;

import com.here.a.a.a.a.am;
import com.here.transit.api.client.model.AccessPointInfo;
import com.here.transit.api.client.model.Maybe;
import java.util.Date;
import java.util.List;

public class ArrivalData {
    public Maybe<am> station;
    public Maybe<Object> place;
    public Maybe<String> name;
    public Maybe<AccessPointInfo> accessPoint;
    public Maybe<Date> time;
    public Maybe<Object> realTimeInfo;
    public List<ArrivalEntryData> getEntries() { return null; }
}
