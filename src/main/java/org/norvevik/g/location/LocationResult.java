/*
 * Holds the fixes of one update behind a read-only view. getLastLocation returns the final
 * element, or null when the list is empty.
 */
package org.norvevik.g.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/** The locations of one update, oldest first. */
public class LocationResult {

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        // unmodifiableList wraps rather than copies, so later changes to the caller's list still
        // show through.
        this.locations = Collections.unmodifiableList(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    @Override
    public String toString() {
        return "LocationResult" + locations;
    }
}
