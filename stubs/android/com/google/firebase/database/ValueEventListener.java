/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served: the
 * database is a local JSON file named by the system property firebase.database.file, read anew for
 * each single-value read. Members as the app calls them.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
