/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

/** A pin with an icon at a coordinate, with a title and a description. */
public class MapMarker extends MapObject {

    private GeoCoordinate coordinate;
    private Image icon;
    private String title;
    private String description;

    public MapMarker() {
    }

    public MapMarker(GeoCoordinate coordinate, Image icon) {
        this.coordinate = coordinate;
        this.icon = icon;
    }

    @Override
    public Type getType() {
        return Type.MARKER;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public MapMarker setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public Image getIcon() {
        return icon;
    }

    public MapMarker setIcon(Image icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MapMarker setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public MapMarker setDescription(String description) {
        this.description = description;
        return this;
    }
}
