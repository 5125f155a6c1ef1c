/*
 * Stand-in for the HERE Android SDK 3.x map API (com.here.android.mpa), which is not served: no
 * map engine or renderer; it keeps what the app sets so the map screens run. Members as the app
 * calls them.
 */
package com.here.android.mpa.common;

/** Told when the map engine has started; this stand-in's engine always starts with NONE. */
public interface OnEngineInitListener {

    void onEngineInitializationCompleted(Error error);

    enum Error {
        NONE;

        public String getDetails() {
            return "";
        }

        public String getStackTrace() {
            return "";
        }

        public Throwable getThrowable() {
            return null;
        }
    }
}
