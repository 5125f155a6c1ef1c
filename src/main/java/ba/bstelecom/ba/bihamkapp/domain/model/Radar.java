/*
 * Holds one radar entry as plain data: the constructor takes all eleven values at once, there are
 * no setters, and each getter returns the stored reference unchanged. The only behaviour is the
 * type check, which hands the numeric code to RadarType, and toString, which prints every field.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import android.location.Location;

import org.threeten.bp.ZonedDateTime;

public class Radar {

    private long id;
    private Location coordinates;
    /**
     * Raw numeric type code; whether it is acceptable is decided by RadarType, and it is not
     * checked on construction.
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
     * Arguments are stored in declaration order without validation, so a null Location or time is
     * kept as is; callers must pass them in exactly this order.
     */
    public Radar(long id,
                 Location coordinates,
                 int type,
                 int categoryId,
                 String categoryName,
                 String title,
                 String road,
                 String text,
                 ZonedDateTime updatedAt,
                 ZonedDateTime validFrom,
                 ZonedDateTime validTo) {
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

    /**
     * Returns the stored Location itself, so a caller that changes it also moves this radar.
     */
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
     * Passes the raw type code to RadarType.isValidType and returns its answer unchanged.
     */
    public boolean isValidType() {
        return RadarType.isValidType(type);
    }

    @Override
    public String toString() {
        return "Radar{" +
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
