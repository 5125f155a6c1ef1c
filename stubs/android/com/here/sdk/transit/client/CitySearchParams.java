// Compile stand-in for the com.here.sdk.transit.client part of the map SDK (no engine behind it).
package com.here.sdk.transit.client;

public class CitySearchParams {
    public CitySearchParams(String a0, String a1, String a2, String a3, boolean a4) {}
    public void setRequestId(Integer a0) {}
}
