// Compile stand-in for the com.here.android.mpa.urbanmobility part of the map SDK (no engine behind it).
package com.here.android.mpa.urbanmobility;

public class RequestManager {
    public interface ResponseListener<T> {
        void onSuccess(T a0);
        void onError(ErrorCode a0, String a1);
    }
}
