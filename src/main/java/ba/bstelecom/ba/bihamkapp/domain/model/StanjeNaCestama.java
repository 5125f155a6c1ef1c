/*
 * Holds one entry as plain data: all eleven values come through the constructor, there are no
 * setters, and getters return the stored references unchanged. Its fields match Radar's except for
 * an int id, a typeId in place of type, and a different constructor order; toString prints every
 * field and quotes the strings.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import android.location.Location;

import org.threeten.bp.ZonedDateTime;

public class StanjeNaCestama {

    private int id;
    /**
     * Type code in the StanjeNaCestamaType numbering, where 0 marks an unrecognised icon name;
     * nothing here rejects 0.
     */
    private int typeId;
    private String title;
    private Location coordinates;
    private String road;
    private ZonedDateTime validFrom;
    private ZonedDateTime validTo;
    private String text;
    /**
     * StanjeNaCestamaCategory.isValidCategory accepts only 38 to 43, but any int is stored here
     * unchecked.
     */
    private int categoryId;
    private String categoryName;
    private ZonedDateTime updatedAt;

    /**
     * The order differs from Radar's constructor, and validFrom and validTo are adjacent values of
     * the same type, so swapping them would still compile; keep calls aligned with this order.
     */
    public StanjeNaCestama(int id,
                           int typeId,
                           String title,
                           Location coordinates,
                           String road,
                           ZonedDateTime validFrom,
                           ZonedDateTime validTo,
                           String text,
                           int categoryId,
                           String categoryName,
                           ZonedDateTime updatedAt) {
        this.id = id;
        this.typeId = typeId;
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

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored Location itself; changing it changes this entry's position.
     */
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

    @Override
    public String toString() {
        return "StanjeNaCestama{" +
                "id=" + id +
                ", typeId=" + typeId +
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
