// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import java.util.Locale;

public class LocaleSettings {
    public static Locale get() { return null; }
}
