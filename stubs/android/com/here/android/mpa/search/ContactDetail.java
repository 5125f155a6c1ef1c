// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

public class ContactDetail {
    public String getLabel() { return null; }
    public String getValue() { return null; }
}
