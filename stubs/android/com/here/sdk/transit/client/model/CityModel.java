// Compile stand-in for the com.here.sdk.transit.client.model part of the map SDK (no engine behind it).
package com.here.sdk.transit.client.model;

import com.here.transit.api.client.model.Coordinate;
import com.here.transit.api.client.model.Maybe;
import java.util.Collection;
import java.util.Date;

public class CityModel {
    public String id;
    public String name;
    public Date createdDate;
    public Date updatedDate;
    public Coordinate location;
    public Maybe<String> country;
    public Maybe<Integer> population;
    public Maybe<Double> relevance;
    public Maybe<String> state;
    public Maybe<Integer> distance;
    public Maybe<Integer> lineCount;
    public Maybe<Float> quality;
    public Maybe<Integer> stopCount;
    public Maybe<Object> missingCoverage;
    public Collection<OperatorModel> getOperators() { return null; }
    public Collection<ProviderModel> getProviders() { return null; }
}
