// Compile stand-in for the com.here.android.mpa.routing part of the map SDK (no engine behind it).
package com.here.android.mpa.routing;

public interface Router<T,E> {
    public interface Listener<T,E> {
        void onProgress(int a0);
        void onCalculateRouteFinished(T a0, E a1);
    }
}
