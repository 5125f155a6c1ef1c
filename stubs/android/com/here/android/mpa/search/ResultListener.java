// Compile stand-in for the com.here.android.mpa.search part of the map SDK (no engine behind it).
package com.here.android.mpa.search;

public interface ResultListener<T> {
    void onCompleted(T a0, ErrorCode a1);
}
