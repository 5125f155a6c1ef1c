/*
 * Turns one CityModel from the transit client into the value behind the public City type. Required
 * fields are copied as they are, and the location is converted to a GeoCoordinate. Optional
 * scalars become "" or -1 when absent, and an absent missing-coverage entry becomes null. Nested
 * operator and provider models are each wrapped in their Impl class and passed through that
 * class's static converter. toCity hands a finished CityData to the factory installed by
 * setFactory, so setFactory has to run before any non-null toCity call. equals and hashCode cover
 * every field.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Provider;
import com.here.sdk.transit.client.model.CityModel;
import com.here.sdk.transit.client.model.OperatorModel;
import com.here.sdk.transit.client.model.ProviderModel;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CityData {

    static {
        // Runs once, when this class is first loaded, before any instance or factory call.
        ClassRegistry.register(City.class);
    }

    public CityData(CityModel internalData) {
        this.id = internalData.id;
        this.name = internalData.name;
        this.createdDate = internalData.createdDate;
        this.updatedDate = internalData.updatedDate;
        // The location goes through GeoCoordinateConverter, so the stored value and getLocation
        // are the SDK type, not the client model.
        this.location = GeoCoordinateConverter.toGeoCoordinate(internalData.location);

        // optional values fall back to "" or -1 when absent
        this.country = internalData.country.orElse("");
        // A city with no population in the model reads back as -1 from getPopulation. The same
        // sentinel is used for distance, line count and stop count, and -1.0 for relevance.
        this.population = internalData.population.orElse(Integer.valueOf(-1)).intValue();
        this.relevance = internalData.relevance.orElse(Double.valueOf(-1.0d)).doubleValue();
        this.state = internalData.state.orElse("");
        this.distance = (internalData.distance.orElse(Integer.valueOf(-1)).intValue());
        this.lineCount = internalData.lineCount.orElse(Integer.valueOf(-1)).intValue();

        // quality is a float, so its sentinel is -1.0f. hashCode folds its bits in a way that the
        // sentinel's sign bit affects.
        this.quality = (internalData.quality.orElse(Float.valueOf(-1.0f)).floatValue());
        this.stopCount = (internalData.stopCount.orElse(Integer.valueOf(-1)).intValue());


        // Unlike the scalars, an absent missing-coverage entry stays null, so callers of
        // getMissingCoverage and the equals/hashCode code must allow for null.
        if (internalData.missingCoverage.isPresent()) {
            this.missingCoverage = MissingCoverageImpl.toMissingCoverage(new MissingCoverageImpl(internalData.missingCoverage.get()));
        } else {
            this.missingCoverage = null;
        }

        //getOperators
        Collection<OperatorModel> operatorCollection = internalData.getOperators();
        // An empty operator collection gets the shared immutable empty list. Otherwise an
        // ArrayList sized to the input is filled in the model's iteration order, which list
        // equality later depends on.
        if (operatorCollection.isEmpty()) {
            this.operators = Collections.emptyList();
        } else {
            operators = new ArrayList<Operator>(operatorCollection.size());
            for (OperatorModel operator : operatorCollection) {
                // Each operator is built as an OperatorImpl and then converted by
                // OperatorImpl.toOperator. That call needs OperatorImpl's own factory to be set
                // first.
                this.operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
            }
        }

        //getProviders
        Collection<ProviderModel> providerCollection = internalData.getProviders();
        // Providers follow the same rule as operators: the shared empty list when there are none,
        // otherwise one converted Provider per model in iteration order.
        if (providerCollection.isEmpty()) {
            this.providers = Collections.emptyList();
        } else {
            providers = new ArrayList<Provider>(providerCollection.size());
            for (ProviderModel provider : providerCollection) {
                this.providers.add(ProviderImpl.toProvider(new ProviderImpl(provider)));
            }
        }


    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public GeoCoordinate getLocation() {
        return this.location;
    }

    public Date getCreatedDate() {
        // A fresh Date is returned so callers cannot change the stored timestamp. A null
        // createdDate would throw here.
        return new Date(this.createdDate.getTime());
    }

    public Date getUpdatedDate() {
        return new Date(this.updatedDate.getTime());
    }

    public String getCountry() {
        return this.country;
    }

    public int getPopulation() {
        return this.population;
    }

    public String getState() {
        return this.state;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getLineCount() {
        return this.lineCount;
    }

    public float getQuality() {
        return this.quality;
    }

    public int getStopCount() {
        return this.stopCount;
    }

    public MissingCoverage getMissingCoverage() {
        return this.missingCoverage;
    }

    public double getRelevance() {
        return this.relevance;
    }

    public Collection<Operator> getOperators() {
        // The caller gets a read-only view of the internal list rather than a copy. It stays equal
        // to later comparisons of the same CityData.
        return Collections.unmodifiableCollection(this.operators);
    }

    public Collection<Provider> getProviders() {
        return Collections.unmodifiableCollection(this.providers);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check uses getClass rather than instanceof, so a subclass instance never equals a
        // plain CityData.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CityData cityData = (CityData) obj;
        // Double.compare and Float.compare are used rather than ==, so NaN matches NaN and 0.0
        // does not match -0.0. This keeps equals consistent with the bit-based hash.
        if (this.population == cityData.population && Double.compare(cityData.relevance, this.relevance) == 0 && this.lineCount == cityData.lineCount && Float.compare(cityData.quality, this.quality) == 0 && this.stopCount == cityData.stopCount && this.id.equals(cityData.id) && this.name.equals(cityData.name) && this.createdDate.equals(cityData.createdDate) && this.updatedDate.equals(cityData.updatedDate) && this.location.equals(cityData.location) && this.country.equals(cityData.country) && this.state.equals(cityData.state) && this.distance == cityData.distance) {
            // missingCoverage is compared null-safely. The two lists are compared element by
            // element in order.
            return (this.missingCoverage != null ? this.missingCoverage.equals(cityData.missingCoverage) : cityData.missingCoverage == null) && this.operators.equals(cityData.operators) && this.providers.equals(cityData.providers);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier chain is built over the fields in declaration order. Overflow
        // wraps silently, which is harmless for a hash.
        int i = (((((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.createdDate.hashCode()) * 31) + this.updatedDate.hashCode()) * 31) + this.location.hashCode()) * 31) + this.country.hashCode()) * 31) + this.population;
        long doubleToLongBits = Double.doubleToLongBits(this.relevance);
        // the int bits are widened to long before folding
        long floatBits = Float.floatToIntBits(this.quality);
        int i2;
        if (this.missingCoverage != null) {
            i2 = this.missingCoverage.hashCode();
        } else {
            i2 = 0;
        }
        // Each value is folded as high 32 bits XOR low 32 bits. For a missing quality, -1.0f has
        // bits 0xBF800000; widening gives 0xFFFFFFFFBF800000, and the fold yields 0x407FFFFF. A
        // null missingCoverage contributes 0.
        return (((((((((((((((((i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.state.hashCode()) * 31) + this.distance) * 31) + this.lineCount) * 31) + ((int) (floatBits ^ (floatBits >>> 32)))) * 31) + this.stopCount) * 31) + i2) * 31) + this.operators.hashCode()) * 31) + this.providers.hashCode();
    }

    private String id;
    private String name;
    private Date createdDate;
    private Date updatedDate;
    private GeoCoordinate location;
    private String country;
    private int population;
    private double relevance;
    private String state;
    private int distance;
    private int lineCount;
    private float quality;
    private int stopCount;
    private MissingCoverage missingCoverage;
    private List<Operator> operators;
    private List<Provider> providers;


    /**
     * Stays null until setFactory is called. It is shared by every toCity caller.
     */
    private static ObjectCreator<City, CityData> factory;

    /**
     * A null input returns null without touching the factory. A non-null input with no factory set
     * throws NullPointerException.
     */
    static City toCity(CityData info) {
        if (info != null) {
            return factory.create(info);
        }
        return null;
    }

    /**
     * Replaces the factory for all later conversions, including the one CitySearchResultImpl makes
     * for each city.
     */
    public static void setFactory(ObjectCreator<City, CityData> oc) {
        factory = oc;
    }
}
