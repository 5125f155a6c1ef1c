/*
 * Builds a city coverage result from an API response. The superclass constructor consumes the
 * response first, and then each API city is converted through CityData into a public City and kept
 * in order. getCities2 exposes that list read-only. equals and hashCode extend the superclass
 * versions with it, and toResult wraps an instance through the creator installed by setCreator.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CityCoverageResult;
import com.here.transit.api.client.model.ApiCity;
import com.here.transit.api.client.model.ApiCityCoverageResponse;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation behind {@link CityCoverageResult}: a search result listing
 * the cities covered.
 */
public class CityCoverageResultImpl extends CitySearchResultImpl {

    private List<City> cities;

    private static ObjectCreator<CityCoverageResult, CityCoverageResultImpl> creator;

    static {
        ClassRegistry.register(CityCoverageResult.class);
    }

    public CityCoverageResultImpl(final ApiCityCoverageResponse result) {
        super(result);
        final List<ApiCity> items = result.getCities();
        // An empty response list maps to the shared immutable empty list instead of a new one;
        // either way cities is never null, which equals and hashCode rely on.
        if (!items.isEmpty()) {
            this.cities = new ArrayList<City>(items.size());
            for (final ApiCity city : items)
                this.cities.add(CityData.toCity(new CityData(city)));
        } else {
            this.cities = Collections.emptyList();
        }
    }

    /**
     * 
     * @return cities A list of all cities matching search query
     */
    public List<City> getCities2() {
        // Read-only view over the stored list; attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this.cities);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals one of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final CityCoverageResultImpl that = (CityCoverageResultImpl) obj;

        return (super.equals(obj) && this.cities.equals(that.cities));
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the city list with multiplier 31, matching
        // the fields equals compares.
        int result = super.hashCode();
        result = 31 * result + this.cities.hashCode();
        return result;
    }

    public static void setCreator(ObjectCreator<CityCoverageResult, CityCoverageResultImpl> creator) {
        CityCoverageResultImpl.creator = creator;
    }

    static CityCoverageResult toResult(CityCoverageResultImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }
}
