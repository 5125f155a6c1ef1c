// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.sdk.transit.client.ResponseSerializer;
import com.here.transit.api.client.RequestBuilder;
import com.here.transit.client.api.ResponseConverter;

public abstract class ApiRequest {
    protected Object request;
    protected ApiRequest(int a0, Object a1, RequestManager.ResponseListener<?> a2) {}
    protected ApiRequest(int[] a0, Object a1, RequestManager.ResponseListener<?> a2) {}
    protected Object parseResponse(Object a0) { return null; }
    protected Object handleResponse(Object a0) { return null; }
    protected ResponseSerializer<?, ?> getResponseSerializer() { return null; }
    protected RequestBuilder<?, ?> createBuilder() { return null; }
    protected ResponseConverter<?, ?> createConverter() { return null; }
    protected void onError() {}
    protected void onRequestStart() {}
    protected void notifyEmpty() {}
    public void setRequestId(int a0) {}
    public void setRequestId(String a0) {}
    public void setPriority(int a0) {}
    public void setRouteCount(int a0) {}
    public void setMaxAlternatives(int a0) {}
    public void start() {}
    public boolean cancel(boolean a0) { return false; }
}
