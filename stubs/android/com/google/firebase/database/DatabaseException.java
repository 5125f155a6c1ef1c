/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
