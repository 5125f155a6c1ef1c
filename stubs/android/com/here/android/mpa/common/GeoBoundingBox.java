/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.common;

/** A rectangle between its north-west and south-east corners. */
public final class GeoBoundingBox {

    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    /** A box of the given width and height in metres around a centre. */
    public GeoBoundingBox(GeoCoordinate center, float width, float height) {
        this(offset(center, height / 2, -width / 2), offset(center, -height / 2, width / 2));
    }

    private static GeoCoordinate offset(GeoCoordinate c, double north, double east) {
        return new GeoCoordinate(c.getLatitude() + north / 111320,
                c.getLongitude() + east / (111320 * Math.cos(Math.toRadians(c.getLatitude()))));
    }

    public GeoCoordinate getCenter() {
        return new GeoCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2,
                (topLeft.getLongitude() + bottomRight.getLongitude()) / 2);
    }

    public boolean isEmpty() {
        return topLeft.getLatitude() == bottomRight.getLatitude()
                || topLeft.getLongitude() == bottomRight.getLongitude();
    }

    /** The smallest box holding all the boxes; null for none. */
    public static GeoBoundingBox mergeBoxes(java.util.List<GeoBoundingBox> boxes) {
        if (boxes == null || boxes.isEmpty()) return null;
        double top = -90, left = 180, bottom = 90, right = -180;
        for (GeoBoundingBox b : boxes) {
            top = Math.max(top, b.topLeft.getLatitude());
            left = Math.min(left, b.topLeft.getLongitude());
            bottom = Math.min(bottom, b.bottomRight.getLatitude());
            right = Math.max(right, b.bottomRight.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(top, left), new GeoCoordinate(bottom, right));
    }
}
