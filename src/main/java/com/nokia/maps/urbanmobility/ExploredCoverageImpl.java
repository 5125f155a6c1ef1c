/*
 * Converts an ExploredCoverageModel into the value behind ExploredCoverage. The radius, line count
 * and station count are copied, and the model's stations and transports become SDK objects through
 * StationInfo.toStation and TransportImpl.toTransport. The factories for those classes must
 * therefore be set before non-empty data is converted. Getters return read-only views. equals and
 * hashCode cover all five fields. toExploredCoverage wraps an instance through the factory
 * installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.sdk.transit.client.model.ExploredCoverageModel;
import com.here.sdk.transit.client.model.StationModel;
import com.here.sdk.transit.client.model.TransportModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ExploredCoverageImpl {
    static {
        ClassRegistry.register(ExploredCoverage.class);
    }

    public ExploredCoverageImpl(ExploredCoverageModel exploredCoverage) {
        // The three counts are copied as they are, with no sentinel substitution, unlike the
        // optional fields elsewhere in this package.
        this.radius = exploredCoverage.radius;
        this.lineCount = exploredCoverage.lineCount;
        this.stationCount = exploredCoverage.stationCount;

        Collection<StationModel> stationCollection = exploredCoverage.getStations();
        // No stations means the shared immutable empty list. Otherwise there is one Station per
        // model, in the collection's iteration order.
        if (stationCollection.isEmpty()) {
            this.stations = Collections.emptyList();
        } else {
            this.stations = new ArrayList<Station>(stationCollection.size());
            for (StationModel smStation : stationCollection) {
                // Each StationModel is wrapped in StationInfo before conversion, so StationInfo's
                // factory must already be set.
                this.stations.add(StationInfo.toStation(new StationInfo(smStation)));
            }
        }

        Collection<TransportModel> transportCollection = exploredCoverage.getTransports();
        // Transports follow the same empty-or-convert rule, using TransportImpl.toTransport.
        if (transportCollection.isEmpty()) {
            this.transports = Collections.emptyList();
        } else {
            this.transports = new ArrayList<Transport>(transportCollection.size());

            for (TransportModel smTransport : transportCollection) {
                this.transports.add(TransportImpl.toTransport(new TransportImpl(smTransport)));
            }
        }
    }

    public int getRadius() {
        return this.radius;
    }

    public int getLineCount() {
        return this.lineCount;
    }

    public int getStationCount() {
        return this.stationCount;
    }

    /**
     * The view is read-only, so callers cannot add stations. It reflects the list held in this
     * object.
     */
    public Collection<Station> getStations() {
        return Collections.unmodifiableCollection(this.stations);
    }

    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(this.transports);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExploredCoverageImpl exploredCoverageImpl = (ExploredCoverageImpl) obj;
        // The ints are compared first, then the station list in order, and finally the transports,
        // which also always hold a List.
        if (this.radius == exploredCoverageImpl.radius && this.lineCount == exploredCoverageImpl.lineCount && this.stationCount == exploredCoverageImpl.stationCount && this.stations.equals(exploredCoverageImpl.stations)) {
            return this.transports.equals(exploredCoverageImpl.transports);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, with radius 500, 3 lines, 10 stations and no stations or transports (an
        // empty list hashes to 1), the chain gives 15503, 480603, 14898694 and finally 461859515.
        return (((((((this.radius * 31) + this.lineCount) * 31) + this.stationCount) * 31) + this.stations.hashCode()) * 31) + this.transports.hashCode();
    }

    private int radius;
    private int lineCount;
    private int stationCount;
    private List<Station> stations;
    private Collection<Transport> transports;

    /**
     * The factory is shared by every caller of toExploredCoverage. It stays null until this runs.
     */
    public static void setFactory(ObjectCreator<ExploredCoverage, ExploredCoverageImpl> oc) {
        factory = oc;
    }
    private static ObjectCreator<ExploredCoverage, ExploredCoverageImpl> factory;

    /**
     * Returns null for null input. Otherwise it needs setFactory to have been called, or it throws
     * NullPointerException.
     */
    static ExploredCoverage toExploredCoverage(ExploredCoverageImpl exploredCoverageImpl) {
        if (exploredCoverageImpl != null) {
            return factory.create(exploredCoverageImpl);
        }
        return null;
    }
}
