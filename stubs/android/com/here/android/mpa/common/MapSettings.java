/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.common;

/** Map engine settings: with no engine there is no disk cache to move, so any path is taken. */
public class MapSettings {

    public static boolean setIsolatedDiskCacheRootPath(String path, String intentName) {
        // Always true here, while the SDK reports whether the path was taken.
        return true;
    }
}
