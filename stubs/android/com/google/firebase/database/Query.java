/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.File;
import java.util.Scanner;

/** Reads of a node. */
public class Query {

    final String path;

    Query(String path) {
        this.path = path;
    }

    /** Reads the file now and tells the listener the node's value (null if absent), or the error. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Calls back synchronously on the caller's thread; Firebase delivers later on main.
        DataSnapshot snapshot;
        try {
            String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
            if (file == null) throw new IllegalStateException("No database file: set " + FirebaseDatabase.FILE_PROPERTY);
            try (Scanner in = new Scanner(new File(file), "UTF-8")) {
                snapshot = new DataSnapshot(new JSONObject(in.useDelimiter("\\A").next()));
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) snapshot = snapshot.child(key);
            }
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError(e));
            return;
        }
        listener.onDataChange(snapshot);
    }
}
