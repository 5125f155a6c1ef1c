package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city of the CRM lookup list, with the id of its country. toString gives the name, as
 * list adapters show it.
 */
public class City {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("countryId")
    private int countryId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns countryId, which matches a Country's id.
     */
    public int getIdDrzave() {
        return countryId;
    }

    /**
     * Adapters show toString, so it has to stay the plain name.
     */
    @Override
    public String toString() {
        return name;
    }
}
