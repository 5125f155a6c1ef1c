// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class NavigationManagerImpl {
    public static NavigationManagerImpl getInstance() { return null; }
    public NavigationManagerImpl.TtsEngine getTtsEngine() { return null; }
    public static class TtsEngine {
        public EventDispatcher textHooks;
    }
}
