/*
 * A single, lazily created instance writes every user property and event to the info log under one
 * tag. Event and Param supply the name strings that callers pass to logEvent, so a content
 * selection is logged as "event select_content item_id=… content_type=…".
 */
package org.norvevik.f.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** App analytics: no analytics service is attached, so events and user properties go to the log. */
public class ExtensionAnalytics {

    private static final String TAG = "ExtensionAnalytics";
    private static ExtensionAnalytics instance;

    /**
     * The context is ignored; synchronized stops two threads that call this first at the same
     * moment from each creating an instance.
     */
    public static synchronized ExtensionAnalytics getInstance(Context context) {
        if (instance == null) instance = new ExtensionAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("event ").append(name);
        if (params != null) {
            // Keys are logged in the bundle's own iteration order; with null params only the event
            // name is logged.
            for (String key : params.keySet()) text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.toString());
    }

    public static class Event {
        public static String getSELECT_CONTENT() {
            return "select_content";
        }
    }

    public static class Param {
        public static String getITEM_ID() {
            return "item_id";
        }

        public static String getITEM_NAME() {
            return "item_name";
        }

        public static String getCONTENT_TYPE() {
            return "content_type";
        }
    }
}
