/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.here.android.mpa.common.OnEngineInitListener;

/** The map's fragment: an empty view; init() starts the (absent) engine on the main thread. */
public class MapFragment extends Fragment {

    private Map map;
    private MapGesture mapGesture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void init(final OnEngineInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) {
                map = new Map(this);
                mapGesture = new MapGesture();
            }
            listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
        });
    }

    /** Null until init() has completed. */
    public Map getMap() {
        return map;
    }

    /** Null until init() has completed. */
    public MapGesture getMapGesture() {
        return mapGesture;
    }
}
