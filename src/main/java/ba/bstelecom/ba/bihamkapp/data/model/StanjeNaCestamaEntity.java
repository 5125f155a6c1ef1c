/*
 * Immutable value object for one road-condition entry, with map position, road, text, category and
 * three zoned timestamps. StanjeRawStanjeEntityMapper creates it, and any of the three timestamps
 * can be null when the raw string was blank or did not match the expected pattern.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import android.location.Location;

import org.threeten.bp.ZonedDateTime;

public class StanjeNaCestamaEntity {
    private int id;
    private String icon;
    private String title;
    /**
     * Null when the raw record supplied no coordinates.
     */
    private Location coordinates;
    private String road;
    /**
     * validFrom, validTo and updatedAt may each be null independently, so callers must check
     * before comparing or formatting them.
     */
    private ZonedDateTime validFrom;
    private ZonedDateTime validTo;
    private String text;
    /**
     * A plain int matched against the ids in StanjeNaCestamaCategoryEntity, with categoryName kept
     * alongside as given.
     */
    private int categoryId;
    private String categoryName;
    private ZonedDateTime updatedAt;

    /**
     * Argument order is validFrom, validTo, text, categoryId, categoryName, updatedAt, which
     * differs from RadarEntity's timestamp order. Adjacent arguments of the same type are not
     * checked, so a swap compiles silently.
     */
    public StanjeNaCestamaEntity(int id, String icon, String title, Location coordinates, String road, ZonedDateTime validFrom, ZonedDateTime validTo, String text, int categoryId, String categoryName, ZonedDateTime updatedAt) {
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

    public ZonedDateTime getValidFrom() {
        return validFrom;
    }

    public ZonedDateTime getValidTo() {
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

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Quotes string fields, so null values appear as 'null'; a missing timestamp prints as null.
     */
    @Override
    public String toString() {
        return "StanjeNaCestamaEntity{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", coordinates=" + coordinates +
                ", road='" + road + '\'' +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                ", text='" + text + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
