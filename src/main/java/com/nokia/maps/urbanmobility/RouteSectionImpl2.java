/*
 * Converts one section of a transit route from the client model into the values behind a public
 * RouteSection. The protected constructor builds each field from SectionData. Arrival and
 * departure go through their wrapper classes, geometry points become GeoCoordinates, and fares,
 * intermediate stops, maneuvers, links and alerts go through their own converters, with empty
 * lists where the source has none. Getters return the stored arrival and departure and read-only
 * views of each collection. toRouteSection hands an instance to a static factory installed by
 * registerFactories, and equals and hashCode compare every field.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.Arrival;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.transit.client.api.model.AlertData;
import com.here.transit.client.api.model.Coordinate;
import com.here.transit.client.api.model.FareData;
import com.here.transit.client.api.model.ManeuverData;
import com.here.transit.client.api.model.SectionData;
import com.here.transit.client.api.model.StopData;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RouteSectionImpl2 {

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RouteSectionImpl2 that = (RouteSectionImpl2) o;

        if (sequenceNumber != that.sequenceNumber) {
            return false;
        }
        // Calls equals directly on name and the object fields. The constructor defaults name to
        // the empty string and every converted list except links to an empty list.
        if (!name.equals(that.name)) {
            return false;
        }
        if (available != that.available) {
            return false;
        }
        if (duration != that.duration) {
            return false;
        }
        if (!arrival.equals(that.arrival)) {
            return false;
        }
        if (!departure.equals(that.departure)) {
            return false;
        }
        if (!coordinates.equals(that.coordinates)) {
            return false;
        }
        if (!fares.equals(that.fares)) {
            return false;
        }
        // Enum values compare by identity.
        if (transportType != that.transportType) {
            return false;
        }
        if (!intermediateStops.equals(that.intermediateStops)) {
            return false;
        }
        if (!maneuvers.equals(that.maneuvers)) {
            return false;
        }
        if (!links.equals(that.links)) {
            return false;
        }
        if (!alerts.equals(that.alerts)) {
            return false;
        }

        return true;

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + arrival.hashCode();
        result = 31 * result + departure.hashCode();
        result = 31 * result + coordinates.hashCode();
        result = 31 * result + fares.hashCode();
        result = 31 * result + (transportType != null ? transportType.hashCode() : 0);
        result = 31 * result + intermediateStops.hashCode();
        result = 31 * result + sequenceNumber;
        // Folds the long into an int by XORing its two halves. For a duration of 2^32 + 5, the
        // halves 1 and 5 give 4.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (available ? 1 : 0);
        result = 31 * result + maneuvers.hashCode();
        result = 31 * result + links.hashCode();
        result = 31 * result + alerts.hashCode();
        return result;
    }

    /**
     * Get the name of this section.
     *
     * @return Name of the section
     */
    
    public String getName() {
        return name;
    }

    /**
     * Get the arrival of this section.
     *
     * @return Arrival object
     */
    
    public Arrival getArrival() {
        return arrival;
    }

    /**
     * Get the departure of this section.
     *
     * @return Departure object
     */
    
    public Departure getDeparture() {
        return departure;
    }

    /**
     * Get the coordinate list of this section.
     * <p>
     * Provides the sequence of geographic coordinates along this section.
     * </p>
     *
     * @return Coordinate list of the section.
     */
    
    public List<GeoCoordinate> getCoordinates() {
        return Collections.unmodifiableList(coordinates);
    }

    /**
     * Get the fares for this section.
     *
     * @return List of fares for the section.
     */
    public Collection<Fare> getFares() {
        return Collections.unmodifiableCollection(fares);
    }

    /**
     * Get the transport type of this section.
     *
     * @return {@link TransportType} object
     */
    
    public TransportType getTransportType() {
        return transportType;
    }

    /**
     * Get the stop information of this section.
     *
     * @return List of {@link IntermediateStop} objects
     */
    
    public List<IntermediateStop> getIntermediateStops() {
        return Collections.unmodifiableList(intermediateStops);
    }

    /**
     * Get the sequence number of this section.
     *
     * @return Order number of section.
     */
    
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Get the duration of this section.
     *
     * @return Duration of travel on this section.
     */
    
    public long getDuration() {
        return duration;
    }

    /**
     * Is this section available?
     *
     * @return True if this section is available.
     */
    
    public boolean isAvailable() {
        return available;
    }

    /**
     * Get the manuevers of this section.
     *
     * @return List of {@link Maneuver} objects
     */
    
    public List<Maneuver> getManeuvers() {
        return Collections.unmodifiableList(maneuvers);
    }

    /**
     * Get the link list of this section.
     *
     * @return List of {@link Link} objects
     */
    
    public Collection<Link> getLinks() {
        return Collections.unmodifiableCollection(links);
    }

    /**
     * Get the alerts of this section.
     *
     * @return List of {@link Alert} objects
     */
    
    public Collection<Alert> getAlerts() {
        return Collections.unmodifiableCollection(alerts);
    }

    private String name;
    private Arrival arrival;
    private Departure departure;
    private List<GeoCoordinate> coordinates;
    private Collection<Fare> fares;
    private TransportType transportType;
    private List<IntermediateStop> intermediateStops;
    private int sequenceNumber;
    private long duration;
    private boolean available;
    private List<Maneuver> maneuvers;
    private Collection<Link> links;
    private Collection<Alert> alerts;

    protected RouteSectionImpl2(SectionData section) {
        this.name = section.name.or("");
        // Arrival and departure are converted to their public types right away through ArrivalImpl
        // and DepartureImpl, and ArrivalImpl.createArrival needs its factory set first.
        this.arrival = ArrivalImpl.createArrival(new ArrivalImpl(section.arrival));
        this.departure = DepartureImpl.toDeparture(new DepartureImpl(section.departure));

        // Without geometry the section has an empty coordinate list; otherwise each point keeps
        // its latitude and longitude in source order.
        if (section.geometry.isPresent()) {
            List<Coordinate> coords = section.geometry.get().getPoints();
            this.coordinates = new ArrayList<GeoCoordinate>(coords.size());
            for (final Coordinate coord : coords) {
                this.coordinates.add(new GeoCoordinate(coord.latitude, coord.longitude));
            }
        } else {
            this.coordinates = Collections.emptyList();
        }
        List<FareData> fares = section.getFares();
        // Each non-empty source gets a sized ArrayList filled in source order, while an empty
        // source shares the immutable empty list. The getters' unmodifiable views behave the same
        // in both cases.
        if (fares.isEmpty()) {
            this.fares = Collections.emptyList();
        } else {
            this.fares = new ArrayList<Fare>(fares.size());
            for (final FareData fare : fares) {
                this.fares.add(FareImpl.toFare(new FareImpl(fare)));
            }
        }
        // A missing transport type becomes UNKNOWN rather than null.
        this.transportType = section.transportType.isPresent()
            ? TransportTypeConverter.toTransportType(section.transportType.get())
            : TransportType.UNKNOWN;

        List<StopData> stops = section.getIntermediateStops();
        if (stops.isEmpty()) {
            this.intermediateStops = Collections.emptyList();
        } else {
            this.intermediateStops = new ArrayList<IntermediateStop>(stops.size());
            for (final StopData stop : stops) {
                this.intermediateStops.add(IntermediateStopImpl.toStop(new IntermediateStopImpl(stop)));
            }
        }
        this.sequenceNumber = section.sequenceNumber;
        this.duration = section.duration;
        // available is true whenever the source has an availability value, whatever that value
        // holds.
        this.available = section.availability.isPresent();

        List<ManeuverData> maneuvers = section.getManeuvers();
        if (maneuvers.isEmpty()) {
            this.maneuvers = Collections.emptyList();
        } else {
            this.maneuvers = new ArrayList<Maneuver>(maneuvers.size());
            for (final ManeuverData maneuver : maneuvers) {
                this.maneuvers.add(ManeuverImpl.toManeuver(new ManeuverImpl(maneuver)));
            }
        }
        // Links are converted as a whole collection by LinkImpl, not one by one like the other
        // lists.
        this.links = LinkImpl.toLinks(section.getLinks());
        Collection<AlertData> alerts = section.getAlerts();
        if (alerts.isEmpty()) {
            this.alerts = Collections.emptyList();
        } else {
            this.alerts = new ArrayList<Alert>(alerts.size());
            for (final AlertData alert : alerts) {
                this.alerts.add(AlertImpl.toAlert(new AlertImpl(alert)));
            }
        }
    }

    private static ObjectCreator<RouteSection, RouteSectionImpl2> routeSectionFactory;
    private static ListenerFactory<RouteSection, RouteSectionImpl2> routeSectionCache;

    public static void registerFactories(ListenerFactory<RouteSection, RouteSectionImpl2> routeSectionCache,
            ObjectCreator<RouteSection, RouteSectionImpl2> routeSectionFactory) {
        RouteSectionImpl2.routeSectionCache = routeSectionCache;
        RouteSectionImpl2.routeSectionFactory = routeSectionFactory;
    }
    static RouteSection toRouteSection(RouteSectionImpl2 impl) {
        // Null in gives null out; a non-null section needs routeSectionFactory from
        // registerFactories.
        return impl != null ? routeSectionFactory.create(impl) : null;
    }
    static {
        ClassRegistry.register(RouteSection.class);
    }

}
