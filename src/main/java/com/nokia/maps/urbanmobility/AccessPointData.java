/*
 * Wraps a transit access point from the client model as a value object holding a coordinate, a
 * name and an address, and converts it to the public AccessPoint type through a factory that must
 * be installed first with setNativeFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.transit.api.client.model.AccessPointInfo;
import com.here.transit.api.client.model.Coordinate;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

public class AccessPointData {
    private GeoCoordinate coordinate;
    private String name;
    private String address;

    protected AccessPointData(AccessPointInfo accessPoint) {
        Coordinate coordinate = accessPoint.coordinate;
        // Only latitude and longitude are copied, so any altitude in the source coordinate is
        // dropped.
        this.coordinate = new GeoCoordinate(coordinate.latitude, coordinate.longitude);
        // An absent name or address becomes the empty string, which keeps both fields non-null for
        // equals and hashCode.
        this.name = accessPoint.name.orElse("");
        this.address = accessPoint.address.orElse("");
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    private static ObjectCreator<AccessPoint, AccessPointData> nativeFactory;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccessPointData that = (AccessPointData) o;

        return coordinate.equals(that.coordinate)
                && name.equals(that.name)
                && address.equals(that.address);

    }

    @Override
    public int hashCode() {
        int result = coordinate.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + address.hashCode();
        return result;
    }

    public static void setNativeFactory(ObjectCreator<AccessPoint, AccessPointData> nativeFactory) {
        AccessPointData.nativeFactory = nativeFactory;
    }

    /**
     * A null input returns null without touching the factory; otherwise nativeFactory must already
     * be set, or this throws NullPointerException.
     */
    static AccessPoint toAccessPoint(AccessPointData impl) {
        return impl != null ? nativeFactory.create(impl) : null;
    }

    static {
        ClassRegistry.register(AccessPoint.class);
    }
}
