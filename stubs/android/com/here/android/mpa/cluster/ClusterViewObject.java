/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.cluster;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.mapping.MapProxyObject;

/** A cluster shown on the map, covering the markers within its bounding box. */
public final class ClusterViewObject extends MapProxyObject {

    private final GeoBoundingBox boundingBox;

    public ClusterViewObject(GeoBoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    @Override
    public Type getType() {
        return Type.CLUSTER_MARKER;
    }

    public GeoBoundingBox getBoundingBox() {
        return boundingBox;
    }
}
