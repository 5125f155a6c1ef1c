/*
 * Converts one arrival record from the transit client model into the values behind a public
 * Arrival. The protected constructor unpacks each optional field of ArrivalData. Station, place,
 * access point, real-time info and entries are converted through their own wrapper classes, and an
 * absent field becomes null, an empty string or an empty list. Getters return the stored objects,
 * except that the Date is copied and the entry list is wrapped as unmodifiable. createArrival
 * turns an instance into the public type through a static factory that setFactory must install
 * first. Equality and hashing treat station and place as a single location slot.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.android.mpa.urbanmobility.Arrival;
import com.here.android.mpa.urbanmobility.ArrivalEntry;
import com.here.android.mpa.urbanmobility.Place;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.here.transit.client.api.model.ArrivalData;
import com.here.transit.client.api.model.ArrivalEntryData;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ArrivalImpl {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArrivalImpl arrival = (ArrivalImpl) o;

        // A non-null station decides the location comparison on its own. Place is compared only
        // when this station is null, because the constructor never fills place when a station
        // exists.
        if (station != null && !station.equals(arrival.station)) {
            return false;
        }
        if (station == null && (place != null ? !place.equals(arrival.place) : arrival.place != null)) {
            return false;
        }
        if (name != null ? !name.equals(arrival.name) : arrival.name != null) {
            return false;
        }
        if (accessPoint != null ? !accessPoint.equals(arrival.accessPoint) : arrival.accessPoint != null) {
            return false;
        }
        if (time != null ? !time.equals(arrival.time) : arrival.time != null) {
            return false;
        }
        return !(realTimeInfo != null ? !realTimeInfo.equals(arrival.realTimeInfo) : arrival.realTimeInfo != null);

    }

    @Override
    public int hashCode() {
        // Seeds the hash with the station hash, falling back to the place hash and then 0, to
        // match the single location slot used by equals.
        int result = station != null ? station.hashCode() : place != null ? place.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }


    /**
     * Get the location where the arrival occurs.
     *
     * @return Station or null
     */
    
    public Station getStation() {
        return station;
    }

    /**
     * Get the place where the arrival occurs.
     *
     * @return {@link Place} object
     */
    
    public Place getPlace() {
        // Station is returned as the Place when present, since the constructor keeps a separate
        // place only when no station was supplied.
        return station == null ? place : station;
    }

    /**
     * Get the name of this arrival.
     *
     * @return Name
     */
    
    public String getName() {
        return name;
    }

    /**
     * Get the access point where the arrival occurs.
     *
     * @return AccessPoint object
     */
    
    public AccessPoint getAccessPoint() {
        return accessPoint;
    }


    /**
     * Get the time of this arrival.
     *
     * @return Date object
     */
    
    public Date getTime() {
        // Returns a fresh copy so callers cannot change the stored time through the returned Date;
        // null stays null.
        return time != null ? new Date(time.getTime()) : null;
    }

    /**
     * Get the real time information for this arrival.
     *
     * @return RealTimeInfo object
     */
    
    public RealTimeInfo getRealTimeInfo() {
        return realTimeInfo;
    }

    protected ArrivalImpl(ArrivalData arrival) {
        this.station = arrival.station.isPresent()? StationInfo.toStation(new StationInfo(arrival.station.get())) : null;
        // Place is built only when no station was converted, so afterwards at most one of station
        // and place is non-null.
        this.place = station == null && arrival.place.isPresent()? StationBase.toPlace(new StationBase(arrival.place.get())) : null;
        // A missing name becomes the empty string, so getName never returns null for instances
        // built here.
        this.name = arrival.name.or("");
        this.accessPoint = arrival.accessPoint.isPresent()? AccessPointData.toAccessPoint(new AccessPointData(arrival.accessPoint.get())) : null;
        this.time = arrival.time.isPresent()? arrival.time.get() : null;
        this.realTimeInfo = arrival.realTimeInfo.isPresent()? RealTimeInfoImpl.toRealTimeInfo(new RealTimeInfoImpl(arrival.realTimeInfo.get())) : null;
        List<ArrivalEntryData> entries = arrival.getEntries();
        // An empty source list maps to the shared immutable empty list instead of allocating one;
        // getEntries wraps either case as unmodifiable anyway.
        if (entries.isEmpty()) {
            this.entries = Collections.emptyList();
        } else {
            this.entries = new ArrayList<ArrivalEntry>(entries.size());
            for (final ArrivalEntryData entry: entries) {
                // Each entry is converted through TransferActivity, so the list keeps the order of
                // the source entries.
                this.entries.add(TransferActivity.toActivity(new TransferActivity(entry)));
            }
            
        }
    }

    /**
     * Get the entries of an arrival.
     *
     * @return list of {@link ArrivalEntry} objects
     */
    
    public List<ArrivalEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public static void setFactory(ObjectCreator<Arrival, ArrivalImpl> arrivalFactory) {
        ArrivalImpl.arrivalFactory = arrivalFactory;
    }
    static Arrival createArrival(ArrivalImpl arrivalImpl){
        // Null in gives null out. Otherwise arrivalFactory must already be set through setFactory,
        // or this dereference throws NullPointerException.
        return arrivalImpl != null ? ArrivalImpl.arrivalFactory.create(arrivalImpl) : null;
    }

    static {
        ClassRegistry.register(Arrival.class);
    }


    protected Station station;
    protected Place place;
    protected String name;
    protected AccessPoint accessPoint;
    protected Date time;
    protected RealTimeInfo realTimeInfo;
    protected List<ArrivalEntry> entries;
    /**
     * Static, so every instance shares it; it stays null until setFactory is called.
     */
    private static ObjectCreator<Arrival, ArrivalImpl> arrivalFactory;
}
