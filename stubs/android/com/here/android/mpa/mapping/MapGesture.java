/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.ViewObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The map's gesture listeners, in the order added, and whether gestures are enabled. */
public class MapGesture {

    private final List<OnGestureListener> listeners = new CopyOnWriteArrayList<>();
    private boolean allGesturesEnabled = true;

    public void addOnGestureListener(OnGestureListener listener) {
        addOnGestureListener(listener, 0, false);
    }

    /**
     * Priority and deliverIfHandled are ignored here, while the SDK uses them to order delivery.
     */
    public void addOnGestureListener(OnGestureListener listener, int priority, boolean deliverIfHandled) {
        listeners.add(listener);
    }

    public void removeOnGestureListener(OnGestureListener listener) {
        listeners.remove(listener);
    }

    public List<OnGestureListener> getOnGestureListeners() {
        return listeners;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }

    public interface OnGestureListener {
        void onPanStart();

        void onPanEnd();

        void onMultiFingerManipulationStart();

        void onMultiFingerManipulationEnd();

        boolean onMapObjectsSelected(List<ViewObject> objects);

        boolean onTapEvent(PointF point);

        boolean onDoubleTapEvent(PointF point);

        void onPinchLocked();

        boolean onPinchZoomEvent(float scaleFactor, PointF point);

        void onRotateLocked();

        boolean onRotateEvent(float rotateAngle);

        boolean onTiltEvent(float angle);

        boolean onLongPressEvent(PointF point);

        void onLongPressRelease();

        boolean onTwoFingerTapEvent(PointF point);
    }
}
