/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.cluster;

import com.here.android.mpa.mapping.MapMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Markers the map groups into clusters, and the theme for drawing them. */
public final class ClusterLayer {

    private final List<MapMarker> markers = new ArrayList<>();
    private ClusterTheme theme;

    public void addMarkers(Collection<MapMarker> markers) {
        this.markers.addAll(markers);
    }

    public void removeMarkers(Collection<MapMarker> markers) {
        this.markers.removeAll(markers);
    }

    public List<MapMarker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setTheme(ClusterTheme theme) {
        this.theme = theme;
    }

    public ClusterTheme getTheme() {
        return theme;
    }
}
