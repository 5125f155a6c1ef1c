/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

import org.json.JSONObject;

/** The value of a node as read: a JSON object, string, number, boolean, or null. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public <T> T getValue(Class<T> type) {
        // Unlike Firebase, no numeric conversion; Integer-as-Long throws.
        if (value == null || type.isInstance(value)) return type.cast(value);
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }
}
