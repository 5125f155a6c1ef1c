/*
 * Forwards place and collection operations to an optional CollectionProvider and wraps its results
 * as Place2 items or PlaceFinder results. Without a provider, each change request reports a
 * failure to its weakly held listener and each lookup returns null. The synchronized helpers build
 * on the plain getters: getPlaceItems and getPlaceItem combine getCollectionNamesFor with
 * getPlace, while getPlaceItemAt and containsPlace walk the list built by getPlaceWrappers from
 * getPlaces.
 */
package com.nokia.maps.nlp;

import com.here.android.mpa.nlp.CollectionProvider;
import com.here.android.mpa.nlp.OnCollectionListener;
import com.here.android.mpa.nlp.Place;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CollectionProviderWrapper {
    /**
     * Only the constructor assigns this, and volatile makes that value visible to every thread
     * calling in, so the null checks below all see the same state.
     */
    private volatile CollectionProvider provider = null;

    CollectionProviderWrapper(CollectionProvider p) {
        provider = p;
    }

    /**
     * With a provider, the provider receives the listener and reports the outcome; this class only
     * answers the listener itself when no provider exists.
     */
    void addPlace(String id, Place place, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.addPlace(id, place, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void removePlace(String id, String key, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.removePlace(id, key, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void copyPlace(String id, String key, String collectionId, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.copyPlace(id, key, collectionId, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void renamePlace(String id, String key, String name, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.renamePlace(id, key, name, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    /**
     * A null result can mean either that no provider exists or that the provider found nothing.
     */
    Place getPlace(String collectionId, String key) {
        if (provider != null) {
            return provider.getPlace(collectionId, key);
        }
        return null;
    }

    void addCollection(String name, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.addCollection(name, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void removeCollection(String name, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.removeCollection(name, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void renameCollection(String oldName, String newName, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.renameCollection(oldName, newName, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void copyCollection(String oldName, String newName, WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.copyCollection(oldName, newName, listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    void clear(WeakReference<OnCollectionListener> listener) {
        if (provider != null) {
            provider.clear(listener);
        } else {
            notifyUnsupported(listener);
        }
    }

    List<Place> getPlaces(String id) {
        if (provider != null) {
            return provider.getPlaces(id);
        }
        return null;
    }


    List<String> getCollectionNames() {
        if (provider != null) {
            return provider.getCollectionNames();
        }
        return null;
    }

    List<String> getCollectionNamesFor(String key) {
        if (provider != null) {
            return provider.getCollectionNames(key);
        }
        return null;
    }

    /**
     * Builds one item per collection that contains the key, each from getPlace on that collection.
     * For example, a key saved in "home" and "work" yields two items. An invalid key, or no
     * matching collection, gives null rather than an empty list.
     */
    synchronized ArrayList<Place2> getPlaceItems(String key) {
        if (!TextValidator.isValid(key)) {
            return null;
        }
        List<String> ids = getCollectionNamesFor(key);
        if (ids != null && !ids.isEmpty()) {
            ArrayList<Place2> items = new ArrayList<Place2>();
            for (String id : ids) {
                items.add(new Place2(getPlace(id, key)));
            }
            return items;
        }
        return null;
    }

    synchronized Place2 getPlaceItem(String id, String key) {
        Place place = getPlace(id, key);
        if (place != null) {
            return new Place2(place);
        }
        return null;
    }

    /**
     * The wrapper list is rebuilt on every call, so the index is checked against the current size.
     * With three places, index 2 returns the last item and index 3 returns null.
     */
    synchronized Place2 getPlaceItemAt(String id, int index) {
        if (index < 0) {
            return null;
        }
        ArrayList<Place2> items = getPlaceWrappers(id);
        if (items != null && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Returns 0 both when no provider exists and when the collection is empty.
     */
    synchronized int countPlaces(String id) {
        List<Place> places = getPlaces(id);
        return places != null ? places.size() : 0;
    }

    synchronized PlaceFinder getPlaceItemsResult(String key) {
        return PlaceFinder.fromPlaces(getPlaceItems(key));
    }

    synchronized PlaceFinder getPlaceItemResult(String id, String key) {
        return PlaceFinder.fromPlace(getPlaceItem(id, key));
    }

    /**
     * True only for a valid key that appears in at least one collection, because getPlaceItems
     * returns null in every other case.
     */
    synchronized boolean hasCollection(String key) {
        return getPlaceItems(key) != null;
    }

    /**
     * Linear scan over the wrapped places that stops at the first Place2 whose matchesName accepts
     * the name; an invalid name or an unknown collection gives false.
     */
    synchronized boolean containsPlace(String id, String name) {
        if (!TextValidator.isValid(name)) {
            return false;
        }
        ArrayList<Place2> collection = getPlaceWrappers(id);
        if (collection == null) {
            return false;
        }
        for (Place2 place : collection) {
            if (place.matchesName(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Callers already holding this monitor can call in because Java locks are reentrant. A
     * provider's empty list yields an empty result, not null, so callers can tell an empty
     * collection from no provider.
     */
    final synchronized ArrayList<Place2> getPlaceWrappers(String key) {
        if (!isAvailable()) {
            return null;
        }
        List<Place> places = getPlaces(key);
        if (places != null) {
            ArrayList<Place2> items = new ArrayList<Place2>();
            for (Place place : places) {
                items.add(new Place2(place));
            }
            return items;
        }
        return null;
    }

    boolean isAvailable() {
        return provider != null;
    }

    /**
     * A null reference, or one whose listener has already been collected, means the failure is
     * silently dropped; otherwise the listener gets a FAILED error carrying the
     * feature-not-supported message.
     */
    private void notifyUnsupported(WeakReference<OnCollectionListener> listener) {
        OnCollectionListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onComplete(com.here.android.mpa.nlp.Error.create(com.here.android.mpa.nlp.Error.FAILED,
                    Strings.s_featureNotSupported));
        }
    }
}
