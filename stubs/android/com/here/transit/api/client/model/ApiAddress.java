// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public class ApiAddress {
    public Coordinate coordinate;
    public Maybe<String> name;
    public Maybe<String> country;
    public Maybe<String> countryCode;
    public Maybe<String> state;
    public Maybe<String> postalCode;
    public Maybe<String> city;
    public Maybe<String> district;
    public Maybe<String> street;
    public Maybe<String> houseNumber;
    public Maybe<String> openingHours;
    public Maybe<Integer> spaces;
    public Maybe<String> parkingId;
    public Maybe<Boolean> pNumber;
}
