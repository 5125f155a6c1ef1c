// Compile stand-in for the com.here.android.mpa.nlp part of the map SDK (no engine behind it).
package com.here.android.mpa.nlp;

public class Intention {
    public enum Field {
        ERROR, VENDOR, VERSION, LANGUAGE, DOMAIN, DURATION, FUNCTION, TEXT, REPLY, TARGET, DISTANCE_MEASURE;
        public static Intention.Field get(String a0) { return null; }
        public String getName() { return null; }
    }
    public enum Function {
        NOTHING, USE_FIRST, USE_LAST, USE_NEXT, USE_PREV;
        public static Intention.Function get(String a0) { return null; }
        public String getName() { return null; }
    }
    public enum Value {
        HOME, WORK, COLLECTION_OBJ, KILOMETER, MILE;
        public String getName() { return null; }
    }
}
