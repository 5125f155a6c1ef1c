/*
 * Maps an optional Boolean to a three-state availability: absent gives UNKNOWN, true gives YES,
 * and false gives NO.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.FeatureAvailability;
import com.here.transit.api.client.model.Maybe;

public class AvailabilityConverter {
    public static FeatureAvailability toFeatureAvailability(Maybe<Boolean> maybe) {
        return !maybe.isPresent() ? FeatureAvailability.UNKNOWN : maybe.get() ? FeatureAvailability.YES : FeatureAvailability.NO;
    }
}
