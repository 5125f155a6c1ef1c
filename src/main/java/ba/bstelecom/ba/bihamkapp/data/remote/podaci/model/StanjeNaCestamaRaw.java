/*
 * Holds one entry of this payload as deserialized by Gson, mapping each JSON key named in
 * @SerializedName onto a field that is then read only through getters. It uses the same keys as
 * RadarRaw except that it adds icon and has no type. It also keeps the id as an int rather than a
 * long.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.model;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StanjeNaCestamaRaw {

    /**
     * Declared int, so it cannot hold an id beyond the int range, unlike the long id in RadarRaw.
     */
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Kept as the plain string from the payload, and nothing in this class turns it into an image.
     */
    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("coordinates")
    private Location coordinates;

    @Expose
    @SerializedName("road")
    private String road;

    @Expose
    @SerializedName("valid_from")
    private String validFrom;

    @Expose
    @SerializedName("valid_to")
    private String validTo;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("category_id")
    private int categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Argument order differs from RadarRaw's constructor: icon and title come before coordinates,
     * and the dates come before text. Positional calls must follow this signature exactly.
     */
    public StanjeNaCestamaRaw(int id, String icon, String title, Location coordinates, String road, String validFrom, String validTo, String text, int categoryId, String categoryName, String updatedAt) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.coordinates = coordinates;
        this.road = road;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.text = text;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Location getCoordinates() {
        return coordinates;
    }

    public String getRoad() {
        return road;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getText() {
        return text;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
