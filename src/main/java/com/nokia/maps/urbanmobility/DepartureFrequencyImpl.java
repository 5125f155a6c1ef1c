/*
 * Holds a departure's frequency figures, copied from a FrequencyModel: minimum and maximum
 * interval, duration and departure count. Any absent value becomes -1. equals and hashCode compare
 * all four ints. toFrequency wraps an instance through the factory installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.sdk.transit.client.model.FrequencyModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

public class DepartureFrequencyImpl {
    static {
        ClassRegistry.register(DepartureFrequency.class);
    }

    protected DepartureFrequencyImpl(FrequencyModel frequencyData) {

        // All four fields share the -1 sentinel, so a reader cannot tell an absent value from a
        // server-sent -1.
        this.minInterval = frequencyData.minInterval.orElse(Integer.valueOf(-1)).intValue();
        this.maxInterval = frequencyData.maxInterval.orElse(Integer.valueOf(-1)).intValue();
        this.duration = frequencyData.duration.orElse(Integer.valueOf(-1)).intValue();
        this.departureCount = frequencyData.departureCount.orElse(Integer.valueOf(-1)).intValue();
    }

    public int getMinInterval() {
        return this.minInterval;
    }

    public int getMaxInterval() {
        return this.maxInterval;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getDepartureCount() {
        return this.departureCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DepartureFrequencyImpl departureFrequency = (DepartureFrequencyImpl) obj;
        // Frequencies are equal only when all four ints match, absent values included as -1.
        if (this.minInterval == departureFrequency.minInterval && this.maxInterval == departureFrequency.maxInterval && this.duration == departureFrequency.duration) {
            return this.departureCount == departureFrequency.departureCount;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // With all four values absent the hash is ((( -1*31 - 1)*31 - 1)*31) - 1. That steps
        // through -32, -993 and -30783 to give -30784.
        return (((((this.minInterval * 31) + this.maxInterval) * 31) + this.duration) * 31) + this.departureCount;
    }

    private int minInterval;
    private int maxInterval;
    private int duration;
    private int departureCount;

    /**
     * The factory is shared. DepartureImpl's constructor uses it through toFrequency whenever a
     * departure has frequency data.
     */
    public static void setFactory(ObjectCreator<DepartureFrequency, DepartureFrequencyImpl> oc) {
        factory = oc;
    }

    private static ObjectCreator<DepartureFrequency, DepartureFrequencyImpl> factory;

    /**
     * Returns null for null input. Otherwise it throws NullPointerException if setFactory was
     * never called.
     */
    static DepartureFrequency toFrequency(DepartureFrequencyImpl departureFrequencyImpl) {
        if (departureFrequencyImpl != null) {
            return factory.create(departureFrequencyImpl);
        }
        return null;
    }
}
