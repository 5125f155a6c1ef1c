/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

/** A node of the database by its slash-separated path. */
public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String path) {
        // No key validation, unlike Firebase.
        return new DatabaseReference(this.path.isEmpty() ? path : this.path + "/" + path);
    }
}
