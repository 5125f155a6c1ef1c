/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import android.view.View;

import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapFragment: centre, zoom level, scheme, objects and cluster layers as set. Screen
 * pixels follow the Web Mercator projection (256 pixels for the world at zoom 0) with the centre
 * in the middle of the fragment's view.
 */
public class Map {

    public static final float MOVE_PRESERVE_ORIENTATION = -1f;

    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 20;

    private final MapFragment fragment;
    private GeoCoordinate center = new GeoCoordinate(0, 0);
    private double zoomLevel = MIN_ZOOM;
    private String mapScheme = Scheme.NORMAL_DAY;
    private final List<MapObject> mapObjects = new ArrayList<>();
    private final List<ClusterLayer> clusterLayers = new ArrayList<>();

    Map(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The animation argument is ignored here and the centre moves at once, unlike the HERE SDK,
     * which can animate the move.
     */
    public void setCenter(GeoCoordinate center, Animation animation) {
        this.center = center;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    private float orientation;
    private float tilt;

    public void setCenter(GeoCoordinate center, Animation animation, double zoomLevel, float orientation, float tilt) {
        setCenter(center, animation);
        setZoomLevel(zoomLevel);
        this.orientation = orientation;
        this.tilt = tilt;
    }

    /**
     * The animation is ignored and the zoom level changes at once, where the SDK animates it.
     */
    public void setZoomLevel(double zoomLevel, Animation animation) {
        setZoomLevel(zoomLevel);
    }

    public float getOrientation() {
        return orientation;
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public double getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public double getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void setMapScheme(String scheme) {
        mapScheme = scheme;
    }

    public String getMapScheme() {
        return mapScheme;
    }

    /** Centres the box and takes the highest zoom level at which it fits in the view. */
    public void zoomTo(GeoBoundingBox box, Animation animation, float orientation) {
        // The animation and orientation arguments are ignored here, while the SDK also turns the
        // map to the given orientation.
        double[] topLeft = world(box.getTopLeft(), 256);
        double[] bottomRight = world(box.getBottomRight(), 256);
        setCenter(geo((topLeft[0] + bottomRight[0]) / 2, (topLeft[1] + bottomRight[1]) / 2, 256), animation);
        double fit = Math.min(Math.max(width(), 256) / Math.abs(bottomRight[0] - topLeft[0]),
                Math.max(height(), 256) / Math.abs(bottomRight[1] - topLeft[1]));
        setZoomLevel(Math.log(fit) / Math.log(2));
    }

    public boolean addMapObject(MapObject object) {
        return mapObjects.add(object);
    }

    public boolean removeMapObject(MapObject object) {
        return mapObjects.remove(object);
    }

    public boolean removeMapObjects(List<MapObject> objects) {
        return mapObjects.removeAll(objects);
    }

    public List<MapObject> getMapObjects() {
        return Collections.unmodifiableList(mapObjects);
    }

    public boolean addClusterLayer(ClusterLayer layer) {
        return clusterLayers.add(layer);
    }

    public List<ClusterLayer> getClusterLayers() {
        return Collections.unmodifiableList(clusterLayers);
    }

    public PixelResult projectToPixel(GeoCoordinate coordinate) {
        double size = worldSize();
        double[] point = world(coordinate, size);
        double[] middle = world(center, size);
        return new PixelResult(new PointF((float) (point[0] - middle[0] + width() / 2.0),
                (float) (point[1] - middle[1] + height() / 2.0)));
    }

    public GeoCoordinate pixelToGeo(PointF pixel) {
        double size = worldSize();
        double[] middle = world(center, size);
        return geo(middle[0] + pixel.x - width() / 2.0, middle[1] + pixel.y - height() / 2.0, size);
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoomLevel);
    }

    private int width() {
        View view = fragment.getView();
        return view == null ? 0 : view.getWidth();
    }

    private int height() {
        View view = fragment.getView();
        return view == null ? 0 : view.getHeight();
    }

    private static double[] world(GeoCoordinate coordinate, double size) {
        double lat = Math.toRadians(coordinate.getLatitude());
        return new double[]{(coordinate.getLongitude() + 180) / 360 * size,
                (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size};
    }

    private static GeoCoordinate geo(double x, double y, double size) {
        return new GeoCoordinate(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }

    public enum Animation {
        NONE, LINEAR, BOW
    }

    public static final class Scheme {
        public static final String NORMAL_DAY = "normal.day";
    }

    public static final class PixelResult {

        private final PointF result;

        PixelResult(PointF result) {
            this.result = result;
        }

        public Error getError() {
            return Error.NONE;
        }

        public PointF getResult() {
            return result;
        }

        public enum Error {
            NONE
        }
    }
}
