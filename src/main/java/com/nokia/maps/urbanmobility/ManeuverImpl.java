/*
 * Copies a transit API maneuver into a value object. Action and direction enums are matched by
 * ordinal, path points go through CoordinateConverter, absent road name and signpost become empty
 * strings, and an absent index becomes -1. A bounding box is derived once from the path through a
 * polyline. toManeuver wraps the value into the public Maneuver through the factory set by
 * setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.transit.api.client.model.TransitManeuver;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;
import com.nokia.maps.GeoPolylineImpl;

import java.util.List;

public class ManeuverImpl {
    static {
        ClassInitializer.initialize(Maneuver.class);
    }

    private Maneuver.Action action;
    private Maneuver.Direction direction;
    private long distance;
    private String text;
    private List<GeoCoordinate> path;
    private String roadName;
    private String signpost;
    /**
     * Package-private, unlike the other fields, so code in this package can read or replace it
     * directly.
     */
    GeoBoundingBox bounds;
    private int index;

    ManeuverImpl(TransitManeuver maneuver) {
        // Positional mapping: both enum pairs must declare their constants in the same order, and
        // an API ordinal past the end of the public enum throws ArrayIndexOutOfBoundsException.
        this.action = Maneuver.Action.values()[maneuver.action.ordinal()];
        this.direction = Maneuver.Direction.values()[maneuver.direction.ordinal()];
        this.text = maneuver.text;
        this.path = CoordinateConverter.toGeoCoordinates(maneuver.path);
        this.roadName = maneuver.roadName.orElse("");
        this.signpost = maneuver.signpost.orElse("");
        final GeoPolylineImpl polyline = new GeoPolylineImpl(path);
        // Falls back to a zero-size box with both corners at (0,0) when the polyline is invalid or
        // empty, so bounds is never null and equals and hashCode can use it; an empty path gives
        // exactly that box.
        this.bounds = polyline.isValid() && polyline.getNumberOfPoints() > 0 ?
                polyline.getBoundingBox() : new GeoBoundingBox(new GeoCoordinate(0,0), new GeoCoordinate(0,0));
        this.distance = maneuver.distance;
        // -1 marks an absent index.
        this.index = maneuver.index.orElse(-1);
    }

    public Maneuver.Action getAction() {
        return action;
    }

    public Maneuver.Direction getDirection() {
        return direction;
    }

    public String getText() {
        return text;
    }

    public List<GeoCoordinate> getPath() {
        // Returns the stored list itself, without wrapping or copying.
        return path;
    }

    public String getSignpost() {
        return signpost;
    }

    public String getRoadName() {
        return roadName;
    }

    public GeoBoundingBox getBounds() {
        return bounds;
    }

    public long getDistance() {
        return distance;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ManeuverImpl)) return false;

        ManeuverImpl maneuver = (ManeuverImpl) o;

        return action == maneuver.action
                && direction == maneuver.direction
                && text.equals(maneuver.text)
                && path.equals(maneuver.path)
                && roadName.equals(maneuver.roadName)
                && signpost.equals(maneuver.signpost)
                && bounds.equals(maneuver.bounds)
                && distance == maneuver.distance
                && index == maneuver.index;

    }

    @Override
    public int hashCode() {
        int result = action.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + path.hashCode();
        result = 31 * result + roadName.hashCode();
        result = 31 * result + signpost.hashCode();
        result = 31 * result + bounds.hashCode();
        // Folds the 64-bit distance into an int by XORing its high and low halves; for a distance
        // of 5 the high half is 0, so this adds 5.
        result = 31 * result + (int) (distance ^ (distance >>> 32));
        result = 31 * result + index;
        return result;
    }

    private static Creator<Maneuver, ManeuverImpl> factory;

    public static void setFactory(Creator<Maneuver, ManeuverImpl> factory) {
        ManeuverImpl.factory = factory;
    }

    static Maneuver toManeuver(ManeuverImpl maneuver) {
        return (maneuver != null) ? factory.create(maneuver) : null;
    }
}
