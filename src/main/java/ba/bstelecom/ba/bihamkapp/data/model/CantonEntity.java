package ba.bstelecom.ba.bihamkapp.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A canton of the data API's "cantons" list.
 */
public class CantonEntity {
    /**
     * Gson leaves a missing id as 0, since the field is an int.
     */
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
}
