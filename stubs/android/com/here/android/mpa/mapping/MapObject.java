/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

/** An object the app puts on the map; visible unless hidden. */
public abstract class MapObject extends ViewObject {

    private boolean visible = true;

    @Override
    public ViewObject.Type getBaseType() {
        return ViewObject.Type.USER_OBJECT;
    }

    public abstract Type getType();

    public boolean isVisible() {
        return visible;
    }

    public MapObject setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public enum Type {
        MARKER
    }
}
