// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

public class Strings {
    public static String s_sorryCantUnderstand;
    public static String s_itSeemsThereIsNoDbInstalled;
    public static String s_sorryCouldYouRepeat;
    public static String s_initErrorInvalidParameters;
    public static String s_initErrorFailed;
    public static String s_initErrorDatabase;
    public static String s_errorAccessDenied;
    public static String s_featureNotSupported;
    public static String s_couldNotFindPlaceWithName;
    public static String s_somethingWentWrong;
    public static String s_networkIssuesFindingPlace;
    public static String s_cantUnderstandPlace;
    public static String s_placeOnStreet;
}
