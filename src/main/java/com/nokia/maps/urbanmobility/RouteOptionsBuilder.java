/*
 * Holds urban mobility routing settings on top of RouteOptionsImpl: allowed transport types,
 * maximum walk distance, strict route count, transit and park-and-ride options, and units. An
 * instance can come from the default constructor or from plain RouteOptions, where the added
 * fields keep their defaults. It can also come from a UMRouteOptions, which is resolved to its
 * builder through a static cache and then copied field by field. fromUMRouteOptions and
 * toUMRouteOptions convert between the builder and the public UMRouteOptions using a cache and a
 * factory that registerFactories must install before either is used. Setters and getters copy the
 * transport set and transit options, so callers cannot change the stored values afterwards.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.UMRouteOptions;
import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.here.android.mpa.urbanmobility.TransitRouteOptions;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.android.mpa.urbanmobility.Units;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.ObjectCreator;
import com.nokia.maps.RouteOptionsImpl;

import java.util.EnumSet;

public class RouteOptionsBuilder extends RouteOptionsImpl {

    private static ListenerFactory<UMRouteOptions, RouteOptionsBuilder> routeOptionsCache;
    private static ObjectCreator<UMRouteOptions, RouteOptionsBuilder> routeOptionsFactory;

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o)
            result = true;
        else if (o == null || getClass() != o.getClass())
            result = false;
        else {
            RouteOptionsBuilder that = (RouteOptionsBuilder) o;

            // The ternary yields true exactly when the whole conjunction holds, and each later
            // step ANDs with result. One mismatch anywhere therefore leaves result false, and the
            // getClass test makes a subclass instance unequal.
            result = !(super.equals(o)
                    && strictRouteCount == that.strictRouteCount
                    && transitWalkMaxDistance == that.transitWalkMaxDistance
                    && (allowedTransports != null
                            ? allowedTransports.equals(that.allowedTransports)
                            : that.allowedTransports == null))
                    ? false
                    : true;

            result = !(result
                    && (transitOptions != null
                    ? transitOptions.equals(that.transitOptions)
                    : that.transitOptions == null))
                ? false
                : true;

            result = !(result
                    && (parkAndRideRouteOptions != null
                    ? parkAndRideRouteOptions.equals(that.parkAndRideRouteOptions)
                    : that.parkAndRideRouteOptions == null))
                ? false
                : true;
            result = !(
                result && (units != null
                    ? units.equals(that.units)
                    : that.units == null)
            )
                ? false
                : true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses 1231 and 1237 for true and false, the same constants Boolean.hashCode uses.
        result = 31 * result + (strictRouteCount ? 1231 : 1237);
        result = 31 * result + transitWalkMaxDistance;
        result = 31 * result + (allowedTransports != null ? allowedTransports.hashCode() : 0);
        result = 31 * result + (transitOptions != null ? transitOptions.hashCode() : 0);
        result = 31 * result + (parkAndRideRouteOptions != null ? parkAndRideRouteOptions.hashCode() : 0);
        result = 31 * result + (units != null ? units.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        // A null transport set, transit options or units prints as empty text, while a null
        // park-and-ride value prints as null through %s.
        return String.format("RouteOptionsImpl{" +
                        "allowedTransports=%s, " +
                        "transitWalkMaxDistance=%s, " +
                        "strictRouteCount=%s, " +
                        "transitOptions=%s, " +
                        "parkAndRideRouteOptions=%s, " +
                        "units=%s}",
                allowedTransports == null ? "" : allowedTransports, String.valueOf(transitWalkMaxDistance),
                strictRouteCount, transitOptions == null ? "" : transitOptions, parkAndRideRouteOptions,
                units == null ? "" : units.toString());
    }


    public RouteOptionsBuilder(RouteOptions routeOptions) {
        super(routeOptions);
    }

    public RouteOptionsBuilder() {
    }

    public RouteOptionsBuilder(UMRouteOptions umRouteOptions) {
        super(umRouteOptions);
        // Requires registerFactories to have run, since the lookup goes through the static cache.
        // The builder fetched here supplies every field copied below.
        RouteOptionsBuilder that = fromUMRouteOptions(umRouteOptions);
        transitWalkMaxDistance = that.transitWalkMaxDistance;
        strictRouteCount = that.strictRouteCount;
        if (that.allowedTransports == null) {
            allowedTransports = null;
        } else {
            // The field initializer has already set allowedTransports to a full set, so clearing
            // and refilling copies the other set's contents rather than sharing the set object.
            allowedTransports.clear();
            allowedTransports.addAll(that.allowedTransports);
        }
        // Copies the transit and park-and-ride options so this builder does not share mutable
        // option objects with the cached builder.
        transitOptions = that.transitOptions != null ? new TransitRouteOptions(that.transitOptions): null;
        parkAndRideRouteOptions = that.parkAndRideRouteOptions != null? new ParkAndRideRouteOptions(that.parkAndRideRouteOptions): null;
        units = that.units;
    }

    @SuppressWarnings("WeakerAccess")
    public void setTransitWalkMaxDistance(int transitWalkMaxDistance) {
        this.transitWalkMaxDistance = transitWalkMaxDistance;
    }

    
    public int getTransitWalkMaxDistance() {
        return transitWalkMaxDistance;
    }

    public void setUnits(Units units) {
        this.units = units;
    }

    public Units getUnits() {
        return units;
    }

    
    public boolean isStrictRouteCount() {
        return strictRouteCount;
    }

    
    public void setStrictRouteCount(boolean strictRouteCount) {
        this.strictRouteCount = strictRouteCount;
    }

    
    public EnumSet<TransportType> getAllowedTransports() {
        // Null means no explicit transport set and is returned as null; otherwise the caller gets
        // a copy.
        return allowedTransports == null ? null : EnumSet.copyOf(allowedTransports);
    }

    
    public void setAllowedTransports(EnumSet<TransportType> allowedTransports) {
        this.allowedTransports = allowedTransports == null ? null :
                EnumSet.copyOf(allowedTransports);
    }

    
    public TransitRouteOptions getTransitOptions() {
        return transitOptions == null ? null : new TransitRouteOptions(transitOptions);
    }

    public void setTransitOptions(TransitRouteOptions transitOptions) {
        this.transitOptions = transitOptions == null ? null :
                new TransitRouteOptions(transitOptions);
    }

    
    public void setParkAndRideRouteOptions(ParkAndRideRouteOptions parkAndRideRouteOptions) {
        // Stores the caller's object directly, unlike setTransitOptions, so later changes to that
        // object show through this builder.
        this.parkAndRideRouteOptions = parkAndRideRouteOptions;
    }
    
    public ParkAndRideRouteOptions getParkAndRideRouteOptions() {
        return parkAndRideRouteOptions;
    }
    
    /**
     * -1 is the unset default; when a route request is built, any negative value is sent as null.
     */
    private int transitWalkMaxDistance = -1;
    private boolean strictRouteCount = false;
    /**
     * Starts with every transport type allowed.
     */
    private EnumSet<TransportType> allowedTransports = EnumSet.allOf(TransportType.class);
    private TransitRouteOptions transitOptions = null;
    private ParkAndRideRouteOptions parkAndRideRouteOptions;
    private Units units;

    public static void registerFactories(ListenerFactory<UMRouteOptions, RouteOptionsBuilder> routeOptionsCache,
            ObjectCreator<UMRouteOptions, RouteOptionsBuilder> routeOptionsFactory) {
        RouteOptionsBuilder.routeOptionsCache = routeOptionsCache;
        RouteOptionsBuilder.routeOptionsFactory = routeOptionsFactory;
    }

    public static RouteOptionsBuilder fromUMRouteOptions(UMRouteOptions umRouteOptions) {
        // Returns whatever builder the cache holds for this options object. The cache is null
        // until registerFactories runs.
        return RouteOptionsBuilder.routeOptionsCache.get(umRouteOptions);
    }

    public static UMRouteOptions toUMRouteOptions(RouteOptionsBuilder routeOptionsBuilder) {
        // Null in gives null out; non-null input needs the factory installed by registerFactories.
        return routeOptionsBuilder != null ? RouteOptionsBuilder.routeOptionsFactory.create(routeOptionsBuilder) : null;
    }

    static {
        ClassRegistry.register(UMRouteOptions.class);
    }
}
