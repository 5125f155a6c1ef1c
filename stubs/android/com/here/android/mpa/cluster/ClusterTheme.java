/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.cluster;

/** Which style draws a cluster of how many markers; nothing is drawn here, so nothing is kept. */
public class ClusterTheme {

    public void setStyleForDensityRange(int lowerDensityLimit, int upperDensityLimit, ClusterStyle style) {
    }
}
