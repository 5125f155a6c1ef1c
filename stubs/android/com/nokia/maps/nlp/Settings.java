// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.guidance.NavigationManager;
import com.here.android.mpa.routing.RouteOptions;

public class Settings {
    public static int s_searchPageSize;
    public static int s_searchPagesMax;
    public static int s_defaultSearchLimit;
    public static double s_searchResetDistanceThreasholdM;
    public static String s_revGeoCodingSearchSubject;
    public static String s_allCollectionsToken;
    public static double s_defaultMapTilt;
    public static int s_mapCenterFlyTimeMs;
    public static NavigationManager.TrafficAvoidanceMode s_trafficAvoidanceMode;
    public static boolean s_useTtsCorrection;
    public static int s_defaultWalkSpeedMpS;
    public static int s_defaultDriveSpeedMpS;
    public static RouteOptions.Type s_defaultTransportType;
}
