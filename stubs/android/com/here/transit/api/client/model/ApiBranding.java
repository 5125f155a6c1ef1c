// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

import java.util.Date;

public class ApiBranding {
    public Maybe<String> name;
    public Maybe<Date> lastUpdated;
    public Maybe<String> imageUrl;
    public Maybe<String> iconUrl;
    public Maybe<String> label;
}
