/*
 * Holds one radar record as read from JSON by Gson. Each field is filled from the key named in its
 * @SerializedName, and only getters follow the constructor, so the object is not changed
 * afterwards. The dates stay as the raw strings from the payload, and nothing here parses or
 * checks them.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.model;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadarRaw {

    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Gson fills this field through whatever adapter its configuration has for
     * android.location.Location, since this class declares none.
     */
    @Expose
    @SerializedName("coordinates")
    private Location coordinates;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("category_id")
    private int categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("road")
    private String road;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("valid_from")
    private String validFrom;

    @Expose
    @SerializedName("valid_to")
    private String validTo;

    /**
     * Sets every field directly with no null or range checks, so callers building instances by
     * hand get exactly what they pass.
     */
    public RadarRaw(long id, Location coordinates, int type, int categoryId, String categoryName, String title, String road, String text, String updatedAt, String validFrom, String validTo) {
        this.id = id;
        this.coordinates = coordinates;
        this.type = type;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.title = title;
        this.road = road;
        this.text = text;
        this.updatedAt = updatedAt;
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public long getId() {
        return id;
    }

    public Location getCoordinates() {
        return coordinates;
    }

    public int getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getRoad() {
        return road;
    }

    public String getText() {
        return text;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
