// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoCoordinate;

public class NlpContextEngine {
    public NlpContextEngine.LocationProvider getLocationProviderRef() { return null; }
    public NlpContextEngine.ReplyPresenter getReplyPresenter() { return null; }
    public interface LocationProvider {
        GeoCoordinate getLastCoordinate();
    }
    public interface ReplyPresenter {
        void showError(String a0);
    }
}
