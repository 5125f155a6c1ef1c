// Compile stand-in for the com.nokia.maps.urbanmobility part of the map SDK (no engine behind it).
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Provider;

public class ProviderImpl {
    public ProviderImpl(Object a0) {}
    public static Provider toProvider(ProviderImpl a0) { return null; }
}
