package org.norvevik.g.location;

/** The answer of a successful settings check. */
public class LocationSettingsResponse {

    /**
     * Package-private, so only SettingsClient creates one.
     */
    LocationSettingsResponse() {
    }
}
