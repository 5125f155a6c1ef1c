// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import com.nokia.maps.EventDispatcher;

public class ImageFetcher {
    public final EventDispatcher listeners = new EventDispatcher();
    public ImageFetcher(String a0) {}
    public void start() {}
}
