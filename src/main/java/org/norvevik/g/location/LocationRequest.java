package org.norvevik.g.location;

/** How often and how precisely location updates are wanted. */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    /**
     * The defaults are one hour (3600000 ms) at balanced power, which uses the network provider
     * only.
     */
    private long interval = 3600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static int getPRIORITY_HIGH_ACCURACY() {
        return PRIORITY_HIGH_ACCURACY;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The platform's providers take a single interval, so a faster limit has no effect. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Passed to the platform as the minimum time between updates, in milliseconds.
     */
    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }
}
