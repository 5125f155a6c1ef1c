/*
 * Immutable value object for one radar entry, with its map position, numeric type and category,
 * text fields and three zoned timestamps. Values are fixed in the constructor and only read
 * through getters.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import android.location.Location;

import org.threeten.bp.ZonedDateTime;

public class RadarEntity {
    private long id;
    /**
     * An Android Location, so it can carry more than latitude and longitude and may be null if the
     * caller passed none.
     */
    private Location coordinates;
    /**
     * Stored separately from categoryId; the two ints are independent values supplied by the
     * caller.
     */
    private int type;
    private int categoryId;
    private String categoryName;
    private String title;
    private String road;
    private String text;
    private ZonedDateTime updatedAt;
    private ZonedDateTime validFrom;
    private ZonedDateTime validTo;

    /**
     * The three ZonedDateTime arguments are adjacent and share a type, so swapping them still
     * compiles. Their order here is updatedAt, validFrom, validTo, unlike StanjeNaCestamaEntity,
     * which takes validFrom and validTo first and updatedAt last.
     */
    public RadarEntity(long id, Location coordinates, int type, int categoryId, String categoryName, String title, String road, String text, ZonedDateTime updatedAt, ZonedDateTime validFrom, ZonedDateTime validTo) {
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

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public ZonedDateTime getValidFrom() {
        return validFrom;
    }

    public ZonedDateTime getValidTo() {
        return validTo;
    }


    /**
     * String fields are wrapped in single quotes, so a null shows as 'null'; the timestamps and
     * location print through their own toString.
     */
    @Override
    public String toString() {
        return "RadarEntity{" +
                "id=" + id +
                ", coordinates=" + coordinates +
                ", type=" + type +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", road='" + road + '\'' +
                ", text='" + text + '\'' +
                ", updatedAt=" + updatedAt +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                '}';
    }
}
