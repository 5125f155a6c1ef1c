package org.norvevik.g.common.api;

/** A failed call with its status code (6: the user can fix it, 8502: settings cannot be changed). */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        // The message starts with the code, e.g. "8502: No location provider on this device".
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    /**
     * This is a plain cast: any other type throws ClassCastException, and null gives null.
     */
    public static ApiException dynamicCast(Object o) {
        return (ApiException) o;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
