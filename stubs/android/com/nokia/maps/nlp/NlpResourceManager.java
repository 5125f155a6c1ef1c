// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import android.content.Context;

public class NlpResourceManager {
    public static boolean ensureResources(Context a0) { return false; }
}
