/*
 * Holds one page of city search results: the server timestamp, count, total count and offset, plus
 * the cities. Each CityModel is converted by building a CityData and passing it through
 * CityData.toCity, so CityData's factory must be set before a non-empty result is parsed. Getters
 * hand out a copied Date and a read-only city list. toSearchResult wraps an instance through the
 * factory installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CitySearchResult;
import com.here.sdk.transit.client.model.CityModel;
import com.here.sdk.transit.client.model.CitySearchModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CitySearchResultImpl {

    static {
        ClassRegistry.register(CitySearchResult.class);
    }

    public CitySearchResultImpl(CitySearchModel internal) {
        // Paging numbers are copied unchanged. totalCount and offset describe the full result set,
        // and count describes this page.
        this.timestamp = internal.timestamp;
        this.count = internal.count;
        this.totalCount = internal.totalCount;
        this.offset = internal.offset;

        List<CityModel> list = internal.getCities();
        // With no cities, the shared immutable empty list is stored. Otherwise the list keeps the
        // model's order, which list equality depends on.
        if (list.isEmpty()) {
            cities = Collections.emptyList();
        } else {
            cities = new ArrayList<City>(list.size());
            for (CityModel city: list) {
                // Each city goes model to CityData to City. A null from toCity would only occur
                // for a null CityData, which cannot happen here.
                cities.add(CityData.toCity(new CityData(city)));
            }

        }

    }

    public Date getTimestamp() {
        // A copy is returned so the stored timestamp cannot be changed through the getter. A null
        // timestamp would throw.
        return new Date(this.timestamp.getTime());
    }

    public int getCount() {
        return this.count;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getOffset() {
        return this.offset;
    }

    public List<City> getCities() {
        return Collections.unmodifiableList(this.cities);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CitySearchResultImpl citySearchResultImpl = (CitySearchResultImpl) obj;
        // The cheap int comparisons run first. Then the timestamp is compared, and finally the
        // city lists element by element in order.
        if (this.count == citySearchResultImpl.count && this.totalCount == citySearchResultImpl.totalCount && this.offset == citySearchResultImpl.offset && this.timestamp.equals(citySearchResultImpl.timestamp)) {
            return this.cities.equals(citySearchResultImpl.cities);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash combines the timestamp, the three counters and the city list hash, which
        // depends on element order.
        return (((((((this.timestamp.hashCode() * 31) + this.count) * 31) + this.totalCount) * 31) + this.offset) * 31) + this.cities.hashCode();
    }

    private Date timestamp;
    private int count;
    private int totalCount;
    private int offset;
    private List<City> cities;

    public static void setFactory(ObjectCreator<CitySearchResult, CitySearchResultImpl> oc) {
        factory = oc;
    }

    private static ObjectCreator<CitySearchResult, CitySearchResultImpl> factory;


    /**
     * Returns null for null input. Otherwise it needs setFactory to have run, or it throws
     * NullPointerException.
     */
    static CitySearchResult toSearchResult(CitySearchResultImpl citySearchResultImpl) {
        if (citySearchResultImpl != null) {
            return factory.create(citySearchResultImpl);
        }
        return null;
    }
}
