/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

/** An object the map itself shows, such as a cluster of markers. */
public abstract class MapProxyObject extends ViewObject {

    @Override
    public ViewObject.Type getBaseType() {
        return ViewObject.Type.PROXY_OBJECT;
    }

    public abstract Type getType();

    public enum Type {
        CLUSTER_MARKER
    }
}
