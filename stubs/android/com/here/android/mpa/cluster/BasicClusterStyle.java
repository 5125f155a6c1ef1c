/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.cluster;

/** A cluster drawn as a filled circle with its marker count. */
public class BasicClusterStyle extends ClusterStyle {

    private int fillColor;
    private int fontColor;

    public BasicClusterStyle setFillColor(int color) {
        fillColor = color;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public BasicClusterStyle setFontColor(int color) {
        fontColor = color;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }
}
