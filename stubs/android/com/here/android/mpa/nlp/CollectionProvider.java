// Compile stand-in for the com.here.android.mpa.nlp part of the map SDK (no engine behind it).
package com.here.android.mpa.nlp;

import java.lang.ref.WeakReference;
import java.util.List;

public interface CollectionProvider {
    void addPlace(String a0, Place a1, WeakReference<OnCollectionListener> a2);
    void removePlace(String a0, String a1, WeakReference<OnCollectionListener> a2);
    void copyPlace(String a0, String a1, String a2, WeakReference<OnCollectionListener> a3);
    void renamePlace(String a0, String a1, String a2, WeakReference<OnCollectionListener> a3);
    Place getPlace(String a0, String a1);
    void addCollection(String a0, WeakReference<OnCollectionListener> a1);
    void removeCollection(String a0, WeakReference<OnCollectionListener> a1);
    void renameCollection(String a0, String a1, WeakReference<OnCollectionListener> a2);
    void copyCollection(String a0, String a1, WeakReference<OnCollectionListener> a2);
    void clear(WeakReference<OnCollectionListener> a0);
    List<Place> getPlaces(String a0);
    List<String> getCollectionNames();
    List<String> getCollectionNames(String a0);
}
