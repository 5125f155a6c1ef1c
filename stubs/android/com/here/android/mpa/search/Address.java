// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

public class Address {
    public String getText() { return null; }
    public String getCity() { return null; }
    public String getHouseNumber() { return null; }
    public String getPostalCode() { return null; }
    public String getStreet() { return null; }
}
