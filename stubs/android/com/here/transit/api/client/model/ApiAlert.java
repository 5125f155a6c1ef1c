// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.Date;
import java.util.List;

public class ApiAlert {
    public String id;
    public Object provider;
    public String message;
    public Maybe<Date> validFrom;
    public Maybe<Date> validUntil;
    public Maybe<TransitLink> link;
    public Maybe<ApiBranding> branding;
    public List<ApiTransport> getTransports() { return null; }
}
