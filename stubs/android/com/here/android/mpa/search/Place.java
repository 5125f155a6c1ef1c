// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import java.util.List;
import java.util.Map;

public class Place {
    public List<ContactDetail> getContacts() { return null; }
    public Map<String, List<String>> getAlternativeNames() { return null; }
    public Location getLocation() { return null; }
}
