/*
 * Gson fills the fields from the JSON keys named in the annotations, and callers read them only
 * through the getters. The coordinates field is typed as an android Location, so the Gson that
 * reads this class needs a deserializer registered for Location.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * One club location of the data API's location list; coordinates come as a "lat,lng" string.
 */
public class BihamkLocationEntity {
    /**
     * A missing id or city_id leaves the int at 0, and missing strings stay null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("coordinates")
    private Location coordinates;

    @SerializedName("title")
    private String title;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("fax")
    private String fax;

    @SerializedName("email")
    private String email;

    @SerializedName("web")
    private String web;

    /**
     * Together with the city name, city_id is the pair that a CityEntity is built from.
     */
    @SerializedName("city_id")
    private int cityId;

    /**
     * The city name.
     */
    @SerializedName("city")
    private String city;

    public int getId() {
        return id;
    }

    public Location getCoordinates() {
        return coordinates;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getWeb() {
        return web;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }
}
