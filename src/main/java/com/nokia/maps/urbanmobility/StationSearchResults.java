/*
 * Turns a station search response into read-only lists of public Station and Transport objects.
 * The constructor wraps each response element in StationInfo or TransportImpl and converts it
 * through that class's factory, and toStationSearchResult converts the whole object through
 * resultFactory. equals and hashCode work on both lists, so two results compare equal exactly when
 * their converted stations and transports do.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class StationSearchResults {

    private List<Station> stations;
    private Collection<Transport> transports;

    public StationSearchResults(com.here.a.a.a.a.an response) {
        // When response.a() is true the response is not iterated at all and stations is the shared
        // immutable empty list.
        if (response.a()) {
            this.stations = Collections.emptyList();
        } else {
            this.stations = new ArrayList<Station>();

            for (com.here.a.a.a.a.am stationInfo : response) {
                // toStation only returns null for a null argument, so each entry comes from
                // stationFactory, which must be set before this runs or the call throws
                // NullPointerException.
                this.stations.add(StationInfo.toStation(new StationInfo(stationInfo)));
            }
        }

        Collection<com.here.a.a.a.a.aq> transportCollection = response.b();
        // An empty transport collection leaves the shared empty list; otherwise the list is sized
        // to the collection and keeps its iteration order.
        if (transportCollection.isEmpty()) {
            transports = Collections.emptyList();
        } else {
            transports = new ArrayList<Transport>(transportCollection.size());
            for (com.here.a.a.a.a.aq transport : transportCollection) {
                transports.add(TransportImpl.toTransport(new TransportImpl(transport)));
            }
        }
    }

    /**
     * Get stations matching search criteria.
     *
     * @return Stations matching search criteria.
     */
    public List<Station> getStations() {
        // Callers get a read-only view that still reflects the internal list.
        return Collections.unmodifiableList(stations);
    }

    /**
     * Get transports contained in the search result.
     *
     * @return Transports contained in the search result.
     */
    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(transports);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StationSearchResults that = (StationSearchResults) o;

        if (!stations.equals(that.stations)) return false;
        return transports.equals(that.transports);
    }

    @Override
    public int hashCode() {
        int result = stations.hashCode();
        result = 31 * result + transports.hashCode();
        return result;
    }

    private static ObjectCreator<StationSearchResult, StationSearchResults> resultFactory;

    public static void setResultFactory(ObjectCreator<StationSearchResult, StationSearchResults> factory) {
        resultFactory = factory;
    }

    static {
        ClassInitializer.initialize(StationSearchResult.class);
    }

    static StationSearchResult toStationSearchResult(StationSearchResults results) {
        // Null maps to null; any other value needs resultFactory to be set first, or the call
        // throws NullPointerException.
        return results != null ? resultFactory.create(results) : null;
    }
}
