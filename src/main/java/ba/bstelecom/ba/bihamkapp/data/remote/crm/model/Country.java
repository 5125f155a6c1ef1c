package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the CRM lookup list. toString gives the name, as list adapters show it.
 */
public class Country {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Adapters show toString, so it has to stay the plain name.
     */
    @Override
    public String toString() {
        return name;
    }
}
