/*
 * Converts a DepartureBoardModel into the value behind DepartureBoard by turning four model
 * collections into SDK objects: departures, transports, operators and links. Each element is
 * wrapped in its Impl class and passed through that class's static converter, so the factories for
 * those classes must be set before a non-empty board is built. Getters return read-only views.
 * equals and hashCode combine the four collections. toDepartureBoard wraps an instance through the
 * factory installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.sdk.transit.client.model.DepartureBoardModel;
import com.here.sdk.transit.client.model.DepartureModel;
import com.here.sdk.transit.client.model.LinkModel;
import com.here.sdk.transit.client.model.OperatorModel;
import com.here.sdk.transit.client.model.TransportModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DepartureBoardImpl {
    static {
        ClassRegistry.register(DepartureBoard.class);
    }

    /**
     * Protected, so DepartureBoardRequestImpl builds boards within this package. Each of the four
     * collections is filled independently, using the same empty-or-convert rule.
     */
    protected DepartureBoardImpl(DepartureBoardModel serverData) {
        List<DepartureModel> list = serverData.getDepartures();
        // No departures means the shared immutable empty list. Otherwise there is one Departure
        // per model, in model order.
        if (list.isEmpty()) {
            this.departures = Collections.emptyList();
        } else {
            this.departures = new ArrayList<Departure>(list.size());
            for (DepartureModel departure : list) {
                // DepartureImpl in turn converts each departure's transport, frequency and
                // alternatives, so their factories are needed too.
                this.departures.add(DepartureImpl.toDeparture(new DepartureImpl(departure)));
            }
        }

        // transports is declared as a Collection but always holds a List, either an ArrayList or
        // the empty list. As a result, equals compares it in order.
        Collection<TransportModel> transportCollection = serverData.getTransports();
        if (transportCollection.isEmpty()) {
            this.transports = Collections.emptyList();
        } else {
            this.transports = new ArrayList<Transport>(transportCollection.size());
            for (TransportModel transport : transportCollection) {
                this.transports.add(TransportImpl.toTransport(new TransportImpl(transport)));
            }
        }

        // Operators get the same treatment, using OperatorImpl.toOperator.
        Collection<OperatorModel> operatorCollection = serverData.getOperators();
        if (operatorCollection.isEmpty()) {
            this.operators = Collections.emptyList();
        } else {
            this.operators = new ArrayList<Operator>(operatorCollection.size());
            for (OperatorModel operator : operatorCollection) {
                this.operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
            }
        }

        // Links are converted through LinkImpl.toLink. An empty model collection gives the shared
        // empty list.
        Collection<LinkModel> linkCollection = serverData.getLinks();
        if (linkCollection.isEmpty()) {
            this.links = Collections.emptyList();
        } else {
            links = new ArrayList<Link>(linkCollection.size());
            for (LinkModel link : linkCollection) {
                this.links.add(LinkImpl.toLink(new LinkImpl(link)));
            }
        }

    }

    /**
     * Final, unlike the other getters. DepartureBoardRequestImpl iterates this view to look for
     * real-time data.
     */
    public final List<Departure> getDepartures() {
        return Collections.unmodifiableList(this.departures);
    }

    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(this.transports);
    }

    public Collection<Operator> getOperators() {
        return Collections.unmodifiableCollection(this.operators);
    }

    public Collection<Link> getLinks() {
        return Collections.unmodifiableCollection(this.links);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj
                .getClass()) {
            return false;
        }
        DepartureBoardImpl departureBoardImpl = (DepartureBoardImpl) obj;
        // All four fields hold List instances, so each comparison is ordered and element by
        // element. Boards with the same departures in a different order are unequal.
        return this.departures.equals(departureBoardImpl.departures) && this.transports.equals(departureBoardImpl.transports) && this.operators.equals(departureBoardImpl.operators) && this.links.equals(departureBoardImpl.links);
    }

    @Override
    public int hashCode() {
        // Order-sensitive list hashes are combined with the multiplier 31, matching the ordered
        // comparison in equals.
        return (((((this.departures.hashCode() * 31) + this.transports.hashCode()) * 31) + this.operators.hashCode()) * 31) + this.links.hashCode();
    }

    private List<Departure> departures;
    private Collection<Transport> transports;
    private Collection<Operator> operators;
    private Collection<Link> links;

    public static void setFactory(ObjectCreator<DepartureBoard, DepartureBoardImpl> oc) {
        factory = oc;
    }
    private static ObjectCreator<DepartureBoard, DepartureBoardImpl> factory;


    /**
     * Returns null for null input. Otherwise it needs setFactory, or it throws
     * NullPointerException.
     */
    static DepartureBoard toDepartureBoard(DepartureBoardImpl departureBoardImpl) {
        if (departureBoardImpl != null) {
            return factory.create(departureBoardImpl);
        }
        return null;
    }
}
