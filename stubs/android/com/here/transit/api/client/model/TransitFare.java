// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.Collection;

public class TransitFare {
    public String name;
    public String currency;
    public double price;
    public double maximumPrice;
    public TransitFareType fareType;
    public Boolean estimated;
    public String reason;
    public Collection<TransitLink> getLinks() { return null; }
}
