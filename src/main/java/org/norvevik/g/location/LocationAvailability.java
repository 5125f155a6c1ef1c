/*
 * Immutable flag handed to a location callback when a provider is switched on or off. toString
 * shows the flag.
 */
package org.norvevik.g.location;

/** Whether any location provider can deliver fixes now. */
public class LocationAvailability {

    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + available + "]";
    }
}
