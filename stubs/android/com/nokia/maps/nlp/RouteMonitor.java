// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import android.content.Context;
import com.nokia.maps.EventDispatcher;
import java.util.ArrayList;

public class RouteMonitor {
    public RouteMonitor(Context a0, NlpImpl a1) {}
    public RouteMonitor withIntentCallback(EventDispatcher.IntentCallback a0) { return null; }
    public void setEnabled(boolean a0) {}
    public boolean isEnabled() { return false; }
    public boolean handleResults(ArrayList<String> a0, Object a1) { return false; }
}
