// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public class TransitManeuver {
    public TransitManeuver.Action action;
    public TransitManeuver.Direction direction;
    public String text;
    public Object path;
    public Maybe<String> roadName;
    public Maybe<String> signpost;
    public long distance;
    public Maybe<Integer> index;
    public enum Action {}
    public enum Direction {}
}
