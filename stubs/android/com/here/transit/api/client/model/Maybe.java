// Compile stand-in for the com.here.transit.api.client.model part of the map SDK (no engine behind it).
package com.here.transit.api.client.model;

public final class Maybe<T> {
    public boolean isPresent() { return false; }
    public T get() { return null; }
    public T orElse(T a0) { return null; }
    public T or(T a0) { return null; }
}
