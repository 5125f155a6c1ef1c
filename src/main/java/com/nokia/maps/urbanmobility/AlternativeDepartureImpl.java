package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.transit.api.client.model.ApiAlternativeDeparture;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.Date;

/**
 * Implementation behind {@link AlternativeDeparture}. Objects of this class
 * represent a possible departure with its transport, departure time and
 * optional real time information.
 */
public class AlternativeDepartureImpl {

    private static ObjectCreator<AlternativeDeparture, AlternativeDepartureImpl> creator;

    private Transport transport;
    private Date departureTime;
    private RealTimeInfo realTimeInfo;

    static {
        ClassRegistry.register(AlternativeDeparture.class);
    }

    /**
     * transport and realTimeInfo remain null when the response lacks them. No placeholder objects
     * are created.
     */
    protected AlternativeDepartureImpl(final ApiAlternativeDeparture iad) {
        if (iad.transport.isPresent()) {
            transport = TransportImpl.toTransport(new TransportImpl(iad.transport.get()));
        }
        // A missing departure time gives null, not a default time.
        departureTime = iad.departureTime.orElse(null);
        if (iad.realTimeInfo.isPresent()) {
            realTimeInfo = RealTimeInfoImpl.toRealTimeInfo(new RealTimeInfoImpl(iad.realTimeInfo.get()));
        }
    }

    /**
     * Gets the transport of this alternative departure.
     * 
     * @return Transport object describing the transport
     */
    public Transport getTransport() {
        return transport;
    }

    /**
     * Gets the alternative possible date & time of departure.
     * 
     * @return Date object describing the departure date &amp; time
     */
    public Date getDepartureTime() {
        // Returns a copy, so callers cannot change the stored time through the result.
        return this.departureTime != null ? new Date(this.departureTime.getTime()) : null;
    }

    /**
     * Gets the real time information of this alternative departure.
     * 
     * @return RealTimeInfo object describing the real time information of the
     *         alternative, or null
     */
    public RealTimeInfo getRealTimeInfo() {
        return realTimeInfo;
    }

    /**
     * Uses an exact class match, and all three fields are compared null-safely.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AlternativeDepartureImpl that = (AlternativeDepartureImpl) obj;

        return (this.transport != null ? this.transport.equals(that.transport) : that.transport == null)
                && (this.departureTime != null ? this.departureTime.equals(that.departureTime)
                        : that.departureTime == null)
                && (this.realTimeInfo != null ? this.realTimeInfo.equals(that.realTimeInfo)
                        : that.realTimeInfo == null);
    }

    /**
     * Uses the same three fields as equals. A null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = this.transport != null ? this.transport.hashCode() : 0;
        result = 31 * result + (this.departureTime != null ? this.departureTime.hashCode() : 0);
        result = 31 * result + (this.realTimeInfo != null ? this.realTimeInfo.hashCode() : 0);
        return result;
    }

    /**
     * Must be called before toAlternativeDeparture gets a non-null impl.
     */
    public static void setCreator(ObjectCreator<AlternativeDeparture, AlternativeDepartureImpl> creator) {
        AlternativeDepartureImpl.creator = creator;
    }

    static AlternativeDeparture toAlternativeDeparture(AlternativeDepartureImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }
}
