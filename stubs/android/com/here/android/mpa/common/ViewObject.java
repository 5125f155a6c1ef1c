/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.common;

/** Something on the map that a gesture can select: an app's object or one the map made. */
public abstract class ViewObject {

    public abstract Type getBaseType();

    public enum Type {
        USER_OBJECT, PROXY_OBJECT
    }
}
