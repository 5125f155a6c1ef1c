// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.here.android.mpa.nlp.Intention;

public class IntentionWrapper extends IntentionData {
    public IntentionWrapper(IntentionWrapper a0) {}
    public boolean hasField(Intention.Field a0) { return false; }
}
