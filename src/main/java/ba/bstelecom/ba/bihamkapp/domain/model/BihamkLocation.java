/*
 * Immutable value that holds one club office's contact details and its city. The constructor sets
 * every value, and afterwards the values are only read through getters.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import android.location.Location;

/**
 * One club location; the location is null when the server sent no valid coordinates.
 */
public class BihamkLocation {

    private int id;
    /**
     * Code that places this office on a map must handle a null here.
     */
    private Location location;
    private String title;
    private String address;
    private String phone;
    private String mobile;
    private String fax;
    private String email;
    private String web;
    /**
     * cityId ties the office to a City by id. Nothing here checks that such a city exists or that
     * cityName matches it.
     */
    private int cityId;
    private String cityName;

    /**
     * Arguments are stored as given, with no null checks. Seven parameters are Strings, so swapped
     * arguments such as phone and mobile still compile and must be passed in exact order.
     */
    public BihamkLocation(int id, Location location, String title, String address, String phone,
                          String mobile, String fax, String email, String web, int cityId,
                          String cityName) {
        this.id = id;
        this.location = location;
        this.title = title;
        this.address = address;
        this.phone = phone;
        this.mobile = mobile;
        this.fax = fax;
        this.email = email;
        this.web = web;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getId() {
        return id;
    }

    public Location getLocation() {
        return location;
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

    public String getCityName() {
        return cityName;
    }
}
