// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

import java.util.List;

public class Category {
    public String getName() { return null; }
    public List<Category> getSubCategories() { return null; }
    public enum Global {
        ACCOMMODATION, ADMINISTRATIVE_AREAS_BUILDINGS, BUSINESS_SERVICES, EAT_DRINK, FACILITIES, GOING_OUT, LEISURE_OUTDOOR, NATURAL_GEOGRAPHICAL, SHOPPING, SIGHTS_MUSEUMS, TRANSPORT;
    }
}
