// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class LoadingIndicator {
    public static LoadingIndicator getInstance() { return null; }
    public void updateCitySearch(boolean a0) {}
    public void updateDepartureBoard(boolean a0, boolean a1) {}
    public void update(boolean a0, boolean a1, int a2, boolean a3, boolean a4) {}
    public void setBusy(boolean a0) {}
}
