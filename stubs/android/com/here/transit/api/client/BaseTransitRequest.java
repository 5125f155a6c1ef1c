// Compile stand-in for the com.here.transit.api.client part of the map SDK (no engine behind it).
package com.here.transit.api.client;

public abstract class BaseTransitRequest {
    public void setLanguage(String a0) {}
    public void setStartId(String a0) {}
    public void setEndId(String a0) {}
    public void setLocale(String a0) {}
    public boolean hasCachedResponse() { return false; }
    public String getCachedResponse() { return null; }
    public String getUrl() { return null; }
}
