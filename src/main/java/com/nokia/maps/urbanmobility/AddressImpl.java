/*
 * Copies one transit API address into an immutable value object and hands it out through the
 * public Address wrapper. The constructor reads every optional field once. Absent text becomes an
 * empty string, while the spaces count and the pNumber flag stay null when absent, and nothing
 * changes afterwards. toAddress wraps an instance through the static creator, so setCreator has to
 * run before the first non-null conversion. equals, hashCode and toString all cover the same
 * fourteen fields.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.here.transit.api.client.model.ApiAddress;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

/**
 * Implementation behind {@link Address}, holding address and location
 * information.
 */
public class AddressImpl {

    /**
     * Declared apart from the other fields but assigned in the constructor like them; it holds an
     * empty string when the API leaves the country out.
     */
    private final String country;
    /**
     * Shared by all instances and null until setCreator is called; toAddress dereferences it for
     * any non-null argument.
     */
    private static ObjectCreator<Address, AddressImpl> creator;

    static {
        ClassRegistry.register(Address.class);
    }

    /**
     * Protected, so instances are created from this package or subclasses; a null addr fails on
     * the first field access.
     */
    protected AddressImpl(final ApiAddress addr) {
        // The coordinate is passed to the converter without an absence check, and whatever the
        // converter returns is stored.
        coordinate = GeoCoordinateConverter.toGeoCoordinate(addr.coordinate);
        // Text fields fall back to an empty string, so their getters return "" rather than null
        // when the API omits a value, and equals treats an absent name and an explicitly empty one
        // as the same.
        name = addr.name.orElse("");
        country = addr.country.orElse("");
        countryCode = addr.countryCode.orElse("");
        state = addr.state.orElse("");
        postalCode = addr.postalCode.orElse("");
        city = addr.city.orElse("");
        district = addr.district.orElse("");
        street = addr.street.orElse("");
        houseNumber = addr.houseNumber.orElse("");
        openingHours = addr.openingHours.orElse("");
        // Unlike the text fields, the parking space count stays null when absent, so callers of
        // getSpaces must check for null before unboxing.
        spaces = addr.spaces.orElse(null);
        parkingId = addr.parkingId.orElse("");
        // Same as spaces: getPNumber returns null when the API gives no value.
        pNumber = addr.pNumber.orElse(null);
    }

    public GeoCoordinate getCoordinate() {
        return this.coordinate;
    }

    /**
     * Returns null for null input without touching the creator.
     */
    static Address toAddress(AddressImpl impl) {
        return impl != null ? creator.create(impl) : null;
    }

    public String getName() {
        return this.name;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getState() {
        return this.state;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getStreet() {
        return this.street;
    }

    public String getHouseNumber() {
        return this.houseNumber;
    }

    public String getOpeningHours() {
        return this.openingHours;
    }

    public Integer getSpaces() {
        return this.spaces;
    }

    public String getParkingId() {
        return this.parkingId;
    }

    public Boolean getPNumber() {
        return this.pNumber;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AddressImpl))
            return false;

        final AddressImpl that = (AddressImpl)o;

        // Each field is compared null-safely, and the first mismatch returns false; because the
        // check above uses instanceof, a subclass instance can compare equal to a plain
        // AddressImpl.
        if (this.coordinate != null ? !this.coordinate.equals(that.coordinate) : that.coordinate !=null)
            return false;
        if (this.name != null ? !this.name.equals(that.name) : that.name != null)
            return false;
        if (this.country != null ? !this.country.equals(that.country) : that.country != null) 
            return false;
        if (this.countryCode != null ? !this.countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (this.state != null ? !this.state.equals(that.state) : that.state != null) 
            return false;
        if (this.postalCode != null ? !this.postalCode.equals(that.postalCode) : that.postalCode != null) 
            return false;
        if (this.city != null ? !this.city.equals(that.city) : that.city != null)
            return false;
        if (this.district != null ? !this.district.equals(that.district) : that.district != null) 
            return false;
        if (this.street != null ? !this.street.equals(that.street) : that.street != null) 
            return false;
        if (this.houseNumber != null ? !this.houseNumber.equals(that.houseNumber) : that.houseNumber != null) 
            return false;
        if (this.openingHours != null ? !this.openingHours.equals(that.openingHours) : that.openingHours != null) 
            return false;
        if (this.parkingId != null ? !this.parkingId.equals(that.parkingId) : that.parkingId != null) 
            return false;
        if (this.pNumber != null ? !this.pNumber.equals(that.pNumber) : that.pNumber != null) 
            return false;
        
        // spaces is checked last, once every other field has matched.
        return spaces != null ? spaces.equals(that.spaces) : that.spaces == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with multiplier 31, with null counting as 0, so equal
        // objects hash alike. For example, a null coordinate seeds 0, and a name "a" then gives
        // 31*0+97 = 97 before the country term; int overflow simply wraps.
        int result = coordinate != null ? coordinate.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (district != null ? district.hashCode() : 0);
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (houseNumber != null ? houseNumber.hashCode() : 0);
        result = 31 * result + (openingHours != null ? openingHours.hashCode() : 0);
        result = 31 * result + (spaces != null ? spaces.hashCode() : 0);
        result = 31 * result + (parkingId != null ? parkingId.hashCode() : 0);
        result = 31 * result + (pNumber != null ? pNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists city first rather than coordinate and prints pNumber under the label pNr; spaces,
        // parkingId and pNumber appear without quotes.
        return ("AddressImpl{" +
                "city='" + city + '\'' +
                ", coordinate=" + coordinate +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", state='" + state + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", openingHours='" + openingHours + '\'' +
                ", spaces=" + spaces + 
                ", parkingId=" + parkingId + 
                ", pNr=" + pNumber + '}');
    }

    /**
     * Every field is final and assigned only in the constructor, so the references never change
     * after creation.
     */
    private final GeoCoordinate coordinate;
    private final String name;
    private final String countryCode;
    private final String state;
    private final String postalCode;
    private final String city;
    private final String district;
    private final String street;
    private final String houseNumber;
    private final String openingHours;
    private final Integer spaces;
    private final String parkingId;
    private final Boolean pNumber;

    /**
     * Installs the creator shared by every instance; a later call replaces it for all subsequent
     * toAddress conversions.
     */
    public static void setCreator(ObjectCreator<Address, AddressImpl> creator) {
        AddressImpl.creator = creator;
    }
}
