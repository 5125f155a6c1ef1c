package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

/**
 * A car model of the CRM lookup list, with the id of its brand. toString gives the name, as
 * list adapters show it.
 */
public class CarModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Matches the id of a CarBrand.
     */
    @SerializedName("carBrandId")
    private int carBrandId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    /**
     * Adapters show toString, so it has to stay the plain name.
     */
    @Override
    public String toString() {
        return name;
    }
}
