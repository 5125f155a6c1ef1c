// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class ApplicationContextImpl {
    public static ApplicationContextImpl getInstance() { return null; }
    public void check(int a0, ApplicationContextImpl.CheckListener a1) {}
    public interface CheckListener {
        void onCheckPassed();
        void onCheckFailed();
    }
}
