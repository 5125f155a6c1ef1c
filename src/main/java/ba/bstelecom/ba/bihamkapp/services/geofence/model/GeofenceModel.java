/*
 * Holds one geofence and carries it between Android components as a Parcelable. A geofence is an
 * id, a location, a validity window and a description. Both validity dates travel as ISO zoned
 * date-time strings, and an empty string stands for a missing date. writeToParcel and the Parcel
 * constructor must therefore write and read the five fields in the same order.
 */
package ba.bstelecom.ba.bihamkapp.services.geofence.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class GeofenceModel implements Parcelable {

    private long id;
    private Location coordinates;
    private ZonedDateTime validFrom;
    private ZonedDateTime validTo;
    private String description;

    /**
     * ISO_ZONED_DATE_TIME keeps both the offset and the zone id, so a date parsed back from the
     * parcel has the zone it was written with.
     */
    private static DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME;

    public GeofenceModel(long id, Location coordinates, ZonedDateTime validFrom, ZonedDateTime validTo, String description) {
        this.id = id;
        this.coordinates = coordinates;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public Location getCoordinates() {
        return coordinates;
    }

    public ZonedDateTime getValidFrom() {
        return validFrom;
    }

    public ZonedDateTime getValidTo() {
        return validTo;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "GeofenceModel{" +
                "id=" + id +
                ", coordinates=" + coordinates +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: id, location, validFrom,
     * validTo, description. A formatted date is never an empty string, so an empty string here can
     * only mean that null was written.
     */
    protected GeofenceModel(Parcel in) {
        id = in.readLong();
        coordinates = (Location) in.readValue(Location.class.getClassLoader());
        String validFromString = in.readString();
        this.validFrom = !validFromString.isEmpty() ? ZonedDateTime.parse(validFromString, dateTimeFormatter) : null;
        String validToString = in.readString();
        this.validTo = !validToString.isEmpty() ? ZonedDateTime.parse(validToString, dateTimeFormatter) : null;
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeValue(coordinates);
        dest.writeString(validFrom != null ? validFrom.format(dateTimeFormatter) : "");
        dest.writeString(validTo != null ? validTo.format(dateTimeFormatter) : "");
        dest.writeString(description);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a parcel; it hands the
     * parcel to the protected constructor.
     */
    public static final Creator<GeofenceModel> CREATOR = new Creator<GeofenceModel>() {
        @Override
        public GeofenceModel createFromParcel(Parcel in) {
            return new GeofenceModel(in);
        }

        @Override
        public GeofenceModel[] newArray(int size) {
            return new GeofenceModel[size];
        }
    };
}
