/*
 * Holds the fares of one tariff as public Fare objects. The constructor wraps each fare element of
 * the response in FareImpl and converts it through FareImpl's factory, and toTariff converts the
 * whole object through the factory set by setFactory. Equality and hash code depend only on the
 * fare list.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.Tariff;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TariffData {
    private List<Fare> fares;

    /** @exclude **/
    protected TariffData(com.here.a.a.a.a.ap info) {
        Collection<com.here.a.a.a.a.n> fareInfos = info.a();
        // No fares leaves the shared empty list; otherwise fares keep the iteration order of the
        // collection.
        if (fareInfos.isEmpty()) {
            fares = Collections.emptyList();
        } else {
            fares = new ArrayList<Fare>(fareInfos.size());
            for (com.here.a.a.a.a.n fareInfo: fareInfos) {
                fares.add(FareImpl.toFare(new FareImpl(fareInfo)));
            }
        }
    }

    /**
     * Fares of this tariff.
     *
     * @return Fares of this tariff.
     */
    public Collection<Fare> getFares() {
        // Read-only view of the internal list.
        return Collections.unmodifiableCollection(fares);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TariffData that = (TariffData) o;

        return fares.equals(that.fares);
    }

    @Override
    public int hashCode() {
        return fares.hashCode();
    }

    private static ObjectCreator<Tariff, TariffData> factory = null;

    public static void setFactory(ObjectCreator<Tariff, TariffData> factory) {
        TariffData.factory = factory;
    }

    static {
        ClassInitializer.initialize(Tariff.class);
    }

    static Tariff toTariff(TariffData tariffData) {
        // Null maps to null; factory starts as null, so setFactory must run before any non-null
        // conversion.
        return tariffData != null ? factory.create(tariffData) : null;
    }
}
