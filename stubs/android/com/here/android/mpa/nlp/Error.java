// Compile stand-in for the com.here.android.mpa.nlp part of the map SDK (no engine behind it).
package com.here.android.mpa.nlp;

public final class Error {
    public static final Error NONE = new Error();
    public static final Error FAILED = new Error();
    public static Error create(Error a0, String a1) { return a0; }
}
