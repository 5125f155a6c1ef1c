// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.nlp.Place;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.PlaceWrapperFactory;

public class PlaceImpl {
    public PlaceImpl(String a0, GeoCoordinate a1) {}
    public PlaceImpl(PlaceImpl a0) {}
    public static void setFactories(ListenerFactory<Place, PlaceImpl> a0, PlaceWrapperFactory<Place, PlaceImpl> a1) {}
    public void setAddress(Address a0) {}
    public Address getAddress() { return null; }
    public void setCoordinate(GeoCoordinate a0) {}
    public GeoCoordinate getCoordinate() { return null; }
    public void setName(String a0) {}
    public String getName() { return null; }
    public void setPlaceLink(PlaceLink a0) {}
    public PlaceLink getPlaceLink() { return null; }
}
