// Compile stand-in for the com.here.transit.client.api.model part of the map SDK (no engine behind it).
package com.here.transit.client.api.model;

import com.here.sdk.transit.client.model.DepartureModel;
import com.here.transit.api.client.TransportMode;
import com.here.transit.api.client.model.Maybe;
import com.here.transit.api.client.model.Polyline;
import com.here.transit.api.client.model.TransitLink;
import java.util.Collection;
import java.util.List;

public class SectionData {
    public Maybe<String> name;
    public ArrivalData arrival;
    public DepartureModel departure;
    public Maybe<Polyline> geometry;
    public Maybe<TransportMode> transportType;
    public int sequenceNumber;
    public long duration;
    public Maybe<Object> availability;
    public List<FareData> getFares() { return null; }
    public List<StopData> getIntermediateStops() { return null; }
    public List<ManeuverData> getManeuvers() { return null; }
    public Collection<TransitLink> getLinks() { return null; }
    public Collection<AlertData> getAlerts() { return null; }
}
