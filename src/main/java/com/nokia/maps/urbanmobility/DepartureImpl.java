/*
 * Extends ArrivalImpl with what a departure adds: an optional transport, optional frequency
 * figures, and the alternative departures listed under that frequency. The superclass constructor
 * and equals/hashCode handle the inherited fields, and this class chains onto them. Nested models
 * are converted through TransportImpl, DepartureFrequencyImpl and AlternativeDepartureImpl, whose
 * factories must be set first. Its own factory is installed by setDepartureFactory rather than
 * setFactory and used by toDeparture.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.sdk.transit.client.model.AlternativeDepartureModel;
import com.here.sdk.transit.client.model.DepartureModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartureImpl extends ArrivalImpl {
    static {
        ClassRegistry.register(Departure.class);
    }

    protected DepartureImpl(DepartureModel departure) {
        // ArrivalImpl fills the inherited fields from the same model before the departure-only
        // fields are set.
        super(departure);


        // With no transport in the model, the field stays null and getTransport returns null.
        if (departure.transport.isPresent()) {
            this.transport = TransportImpl.toTransport(new TransportImpl(departure.transport.get()));
        }

        // Alternatives come from inside the frequency model, so they are read only when a
        // frequency exists.
        if (departure.frequency.isPresent()) {
            this.frequency = DepartureFrequencyImpl.toFrequency(new DepartureFrequencyImpl(departure.frequency.get()));

            List<AlternativeDepartureModel> list = departure.frequency.get().getAlternatives();
            if (list.isEmpty()) {
                this.alternatives = Collections.emptyList();
            } else {
                this.alternatives = new ArrayList<AlternativeDeparture>(list.size());
                for (AlternativeDepartureModel alternative : list) {
                    this.alternatives.add(AlternativeDepartureImpl.toAlternativeDeparture(new AlternativeDepartureImpl(alternative)));
                }

            }
        } else {
            // Without a frequency, alternatives is the empty list rather than null.
            // getAlternatives and equals depend on that.
            this.alternatives = Collections.emptyList();
        }

    }

    public Transport getTransport() {
        return this.transport;
    }

    public DepartureFrequency getFrequency() {
        return this.frequency;
    }

    public List<AlternativeDeparture> getAlternatives() {
        return Collections.unmodifiableList(this.alternatives);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Inherited fields are checked first through ArrivalImpl.equals. The departure-only fields
        // follow.
        if (!super.equals(obj)) {
            return false;
        }
        DepartureImpl departureImpl = (DepartureImpl) obj;

        // Transport and frequency are compared null-safely: two nulls match, and null never
        // matches non-null.
        if (this.transport != null) {
            if (!this.transport.equals(departureImpl.transport)) {
                return false;
            }
        } else if (departureImpl.transport != null) {
            return false;
        }



        if (this.frequency != null) {
            if (!this.frequency.equals(departureImpl.frequency)) {
                return false;
            }
        } else if (departureImpl.frequency != null) {
            return false;
        }



        // Alternatives are compared as ordered lists, so the same alternatives in a different
        // order make departures unequal.
        return this.alternatives.equals(departureImpl.alternatives);
    }


    @Override
    public int hashCode() {
        // A null transport or frequency adds 0. The superclass hash seeds the chain.
        return (((((super.hashCode() * 31) + (this.transport != null ? this.transport.hashCode() : 0)) * 31) + (this.frequency != null ? this.frequency.hashCode() : 0)) * 31) + this.alternatives.hashCode();
    }

    private Transport transport;
    private DepartureFrequency frequency;
    private List<AlternativeDeparture> alternatives;

    /**
     * Named setDepartureFactory rather than setFactory, but it sets the same static field that
     * toDeparture reads.
     */
    public static void setDepartureFactory(ObjectCreator<Departure, DepartureImpl> oc) {
        factory = oc;
    }

    private static ObjectCreator<Departure, DepartureImpl> factory;

    /**
     * Returns null for null input. A non-null one throws NullPointerException if
     * setDepartureFactory was never called.
     */
    static Departure toDeparture(DepartureImpl departureImpl) {
        if (departureImpl != null) {
            return factory.create(departureImpl);
        }
        return null;
    }
}
