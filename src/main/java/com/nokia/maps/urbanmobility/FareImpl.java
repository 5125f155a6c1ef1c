/*
 * Copies a transit API fare model into an immutable value holder, translating its fare type
 * through a static enum table and its links through LinkImpl.toLinks. toFare then wraps a holder
 * into the public Fare through a factory that setFactory must install first. equals and hashCode
 * both cover all eight fields, treating price as compared bit-wise and the nullable fields with
 * explicit null checks.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.FareType;
import com.here.android.mpa.urbanmobility.Link;
import com.here.transit.api.client.MapUtils;
import com.here.transit.api.client.model.TransitFare;
import com.here.transit.api.client.model.TransitFareType;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FareImpl {
    /**
     * Keys are public fare types and values are the API's types; toFareType searches this table by
     * value, and the four entries have distinct values, so each API type has at most one matching
     * key.
     */
    private final static Map<FareType, TransitFareType> fareTypeMap = new HashMap<FareType, TransitFareType>();

    static {
        fareTypeMap.put(FareType.HOURLY, TransitFareType.HOURLY);
        fareTypeMap.put(FareType.DAILY, TransitFareType.DAILY);
        fareTypeMap.put(FareType.RANGE, TransitFareType.RANGE);
        fareTypeMap.put(FareType.UNRECOGNIZED, TransitFareType.UNRECOGNIZED);
        ClassInitializer.initialize(Fare.class);
    }

    private final String name;
    private final String currency;
    private final double price;
    private final double maximumPrice;
    private final Collection<Link> links;
    private final FareType fareType;
    /**
     * Boxed Boolean rather than boolean, so an absent flag is kept as null, and equals and
     * hashCode check it for null before use.
     */
    private final Boolean estimated;
    private final String reason;

    protected FareImpl(TransitFare fare) {
        this.name = fare.name;
        this.currency = fare.currency;
        this.price = fare.price;
        this.maximumPrice = fare.maximumPrice;
        this.fareType = toFareType(fare.fareType);
        // LinkImpl.toLinks calls isEmpty on its argument, so fare.getLinks() must not return null
        // here.
        this.links = LinkImpl.toLinks(fare.getLinks());
        this.estimated = fare.estimated;
        this.reason = fare.reason;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public double getMaximumPrice() {
        return maximumPrice;
    }

    public Collection<Link> getLinks() {
        // Read-only view over the stored collection: callers cannot add or remove links through
        // it.
        return Collections.unmodifiableCollection(links);
    }

    public Boolean getEstimated() {
        return estimated;
    }

    public FareType getFareType() {
        return fareType;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FareImpl)) return false;

        FareImpl fare = (FareImpl) o;

        // Double.compare instead of == makes two NaN prices equal and tells 0.0 from -0.0, which
        // keeps equals consistent with the doubleToLongBits values used in hashCode.
        if (Double.compare(fare.price, price) != 0) return false;
        if (Double.compare(fare.maximumPrice, maximumPrice) != 0) return false;
        // name and currency are dereferenced without null checks here and in hashCode, so both
        // must be non-null for either method to work.
        if (!name.equals(fare.name)) return false;
        if (!currency.equals(fare.currency)) return false;
        if (links != null ? !links.equals(fare.links) : fare.links != null) return false;
        if (fareType != fare.fareType) return false;
        if (estimated != null ? !estimated.equals(fare.estimated) : fare.estimated != null)
            return false;
        return reason != null ? reason.equals(fare.reason) : fare.reason == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name.hashCode();
        result = 31 * result + currency.hashCode();
        temp = Double.doubleToLongBits(price);
        // Folds the 64-bit pattern into an int by XORing its high and low halves; for price 1.0
        // the bits are 0x3FF0000000000000, giving 0x3FF00000 ^ 0 = 0x3FF00000.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maximumPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (links != null ? links.hashCode() : 0);
        result = 31 * result + (fareType != null ? fareType.hashCode() : 0);
        result = 31 * result + (estimated != null ? estimated.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Arguments follow the placeholder order, currency before name, not the field declaration
        // order.
        return String.format(
                "FareImpl{" +
                        "currency='%s'" +
                        ", name='%s'" +
                        ", price=%s" +
                        ", maximumPrice=%s" +
                        ", links=%s" +
                        ", fareType=%s" +
                        ", estimated=%s" +
                        ", reason='%s'}",
                currency, name, price, maximumPrice, links, fareType, estimated, reason);
    }

    // Looks up the public fare type that is mapped to the given API fare type.
    static FareType toFareType(final TransitFareType which) {
        return MapUtils.getKeyForValue(fareTypeMap, which);
    }

    /**
     * Stays null until setFactory is called.
     */
    private static Creator<Fare, FareImpl> factory;

    public static void setFactory(Creator<Fare, FareImpl> factory) {
        FareImpl.factory = factory;
    }

    static Fare toFare(FareImpl fare) {
        // Null input returns null without touching the factory; non-null input before setFactory
        // has run throws NullPointerException.
        return fare != null ? factory.create(fare) : null;
    }
}
