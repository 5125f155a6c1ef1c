/*
 * Holds a client QueryOptions for transit queries and bridges from the public TransitParameters
 * through a static ListenerFactory. That factory must be installed with setFactories before the
 * converting constructor or fromNative is used. Equality and hashing delegate entirely to the held
 * QueryOptions.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.TransitParameters;
import com.here.transit.api.client.QueryOptions;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.ObjectCreator;

public class TransitOptions {

    private QueryOptions nativeOptions;

    public TransitOptions() {
        this.nativeOptions = new QueryOptions();
    }

    public TransitOptions(TransitParameters nativeTransitOptions) {
        // Looks up the TransitOptions tied to the parameters through the factory, then wraps its
        // options in a new QueryOptions instance rather than holding the factory's instance.
        this.nativeOptions = new QueryOptions(fromNative(nativeTransitOptions).getNativeOptions());
    }

    public QueryOptions getNativeOptions() {
        return nativeOptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransitOptions that = (TransitOptions) o;

        return nativeOptions.equals(that.nativeOptions);
    }

    @Override
    public int hashCode() {
        return nativeOptions.hashCode();
    }

    public static void setFactories(ListenerFactory<TransitParameters, TransitOptions> transitOptionsFactory,
                                    ObjectCreator<TransitParameters, TransitOptions> nativeCreator) {
        TransitOptions.factory = transitOptionsFactory;
        TransitOptions.nativeFactory = nativeCreator;
    }

    private static ListenerFactory<TransitParameters, TransitOptions> factory;
    private static ObjectCreator<TransitParameters, TransitOptions> nativeFactory;

    public static TransitOptions fromNative(TransitParameters nativeTransitOptions) {
        // Returns whatever the installed factory maps the parameters to; with no factory set, this
        // throws NullPointerException.
        return factory.get(nativeTransitOptions);
    }

    static {
        ClassRegistry.register(TransitParameters.class);
    }
}
