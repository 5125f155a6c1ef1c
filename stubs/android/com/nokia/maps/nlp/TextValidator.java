// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import android.content.Context;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.nlp.Place;
import java.util.Collection;
import java.util.List;

public class TextValidator {
    public static boolean isValid(String a0) { return false; }
    public static boolean isNotEmptyString(String a0) { return false; }
    public static boolean hasText(String a0) { return false; }
    public static boolean hasItems(Collection<?> a0) { return false; }
    public static boolean isValidPlace(Place2 a0) { return false; }
    public static boolean isValidPlaceEntry(Place2 a0) { return false; }
    public static boolean isValidCandidate(PlaceFinder a0) { return false; }
    public static boolean isValidCoordinate(GeoCoordinate a0) { return false; }
    public static boolean isValidBox(GeoBoundingBox a0) { return false; }
    public static boolean isValidRoute(RouteRequest a0) { return false; }
    public static boolean isValidSearchResult(RoutePlanner a0) { return false; }
    public static boolean isEngineReady() { return false; }
    public static int editDistance(String a0, String a1) { return 0; }
    public static String applyTtsReplacements(String a0) { return null; }
    public static String formatDistance(int a0, String a1) { return null; }
    public static String getResourcePath(Context a0) { return null; }
    public static List<Place> toPlaces(List<Place2> a0) { return null; }
}
