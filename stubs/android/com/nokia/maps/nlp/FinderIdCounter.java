// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import java.util.concurrent.atomic.AtomicInteger;

public class FinderIdCounter {
    public static final AtomicInteger lastId = new AtomicInteger();
    public static final AtomicInteger sharedCounter = new AtomicInteger();
}
