/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.common;

import android.graphics.Bitmap;

/** A marker icon. */
public class Image {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
