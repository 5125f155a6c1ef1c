/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

/** Why a read failed. */
public class DatabaseError {

    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    public String getMessage() {
        return cause.getMessage();
    }

    public DatabaseException toException() {
        return new DatabaseException(getMessage(), cause);
    }
}
