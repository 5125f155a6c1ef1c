package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectCreator;

/**
 * Urban Mobility station without a departure board.
 */
public class StationInfo extends StationBase {
    private String name;
    private boolean active;

    protected StationInfo(com.here.a.a.a.a.am info) {
        super(info.b);
        // The argument given to c is taken when the name is missing, so name is never null here,
        // and equals and hashCode rely on that.
        this.name = info.d.c("");
        this.active = info.c_3;
    }

    /**
     * Get name of the station.
     *
     * @return if available the name of the station; empty string if not available
     */
    public String getName() {
        return name;
    }

    /**
     * Get information about whether the station is active.
     *
     * @return {@code true} if the station is active, {@code false} otherwise
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a StationWithDepartures never equals a plain StationInfo
        // with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        StationInfo that = (StationInfo) o;

        if (!name.equals(that.name)) return false;
        return active == that.active;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();

        // Uses the usual 31-multiplier combination, consistent with the fields compared in equals.
        result = 31 * result + name.hashCode();
        result = 31 * result + (active ? 1 : 0);
        return result;
    }

    private static ObjectCreator<Station, StationInfo> stationFactory;

    public static void setStationFactory(ObjectCreator<Station, StationInfo> factory) {
        stationFactory = factory;
    }

    static {
        ClassInitializer.initialize(Station.class);
    }

    static Station toStation(StationInfo stationInfo) {
        // Throws NullPointerException if no factory has been set and stationInfo is not null.
        return stationInfo != null ? stationFactory.create(stationInfo) : null;
    }
}
