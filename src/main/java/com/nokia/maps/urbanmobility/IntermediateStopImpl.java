/*
 * Builds a stop value from a transit API stop: the station is converted through StationInfo, the
 * optional arrival and departure times become nullable Dates, and real-time info is converted only
 * when present. Date getters hand out copies so the stored times cannot be changed from outside.
 * toStop wraps the value into the public IntermediateStop with the factory installed by
 * setFactories, which must run first.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.here.transit.api.client.model.TransitIntermediateStop;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;
import com.nokia.maps.ListenerFactory;

import java.util.Date;

public class IntermediateStopImpl {
    static {
        ClassInitializer.initialize(IntermediateStop.class);
    }

    private Station station;
    private Date arrivalTime;
    private Date departureTime;
    private RealTimeInfo realTimeInfo;

    protected IntermediateStopImpl(TransitIntermediateStop stop) {
        // equals and hashCode call station methods without a null check, so this result must be
        // non-null.
        this.station = StationInfo.toStation(new StationInfo(stop.station));
        // An absent time becomes null; the getters, equals and hashCode all test for null before
        // using it.
        this.arrivalTime = stop.arrivalTime.orElse(null);
        this.departureTime = stop.departureTime.orElse(null);
        // Conversion runs only when the value is present; otherwise the field stays null.
        this.realTimeInfo = stop.realTimeInfo.isPresent()
                ? RealTimeInfoImpl.toRealTimeInfo(new RealTimeInfoImpl(stop.realTimeInfo.get())) : null;
    }

    public Station getStation() {
        return station;
    }

    public Date getArrivalTime() {
        // Returns a new Date with the same millisecond value, so a caller calling setTime on it
        // leaves the stored arrival time unchanged.
        return arrivalTime != null ? new Date(arrivalTime.getTime()) : null;
    }

    public Date getDepartureTime() {
        return departureTime != null ? new Date(departureTime.getTime()) : null;
    }

    public RealTimeInfo getRealTimeInfo() {
        return realTimeInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass())
            return false;

        final IntermediateStopImpl that = (IntermediateStopImpl) o;

        if (!station.equals(that.station)) return false;
        if (arrivalTime != null ? !arrivalTime.equals(that.arrivalTime) : that.arrivalTime != null)
            return false;
        if (departureTime != null ? !departureTime.equals(that.departureTime) : that.departureTime != null)
            return false;
        return realTimeInfo != null ? realTimeInfo.equals(that.realTimeInfo) : that.realTimeInfo == null;

    }

    @Override
    public int hashCode() {
        int result;
        result = station.hashCode();
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }

    private static ListenerFactory<IntermediateStop, IntermediateStopImpl> converter;
    private static Creator<IntermediateStop, IntermediateStopImpl> factory;

    public static void setFactories(ListenerFactory<IntermediateStop, IntermediateStopImpl> converter,
                                Creator<IntermediateStop, IntermediateStopImpl> factory) {
        IntermediateStopImpl.converter = converter;
        IntermediateStopImpl.factory = factory;
    }

    static IntermediateStop toStop(IntermediateStopImpl stop) {
        // Null input returns null; non-null input before setFactories has run throws
        // NullPointerException.
        return stop != null ? factory.create(stop) : null;
    }
}
