/*
 * Presentation-side record of one radar marker: identity, map position, type, title, prebuilt
 * description, validity window and two drawable resource ids. All fields are set once in the
 * constructor and only read afterwards. RadarGeofenceModelMapper reads the location, id, dates and
 * title to build a geofence.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model;

import com.here.android.mpa.common.GeoCoordinate;

import org.threeten.bp.ZonedDateTime;

public class RadarMarkerModel {

    private long id;
    private GeoCoordinate location;
    private int type;
    private String title;
    private String description;
    private ZonedDateTime validFrom;
    private ZonedDateTime validTo;
    /**
     * Drawable ids for the unselected and selected states. RadarMarkerModelMapper picks the normal
     * one by type and gives every marker the same selected one.
     */
    private int normalIconResourceId;
    private int selectedIconResourceId;

    public RadarMarkerModel(long id, GeoCoordinate location, int type, String title, String description, ZonedDateTime validFrom, ZonedDateTime validTo, int normalIconResourceId, int selectedIconResourceId) {
        this.id = id;
        this.location = location;
        this.type = type;
        this.title = title;
        this.description = description;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.normalIconResourceId = normalIconResourceId;
        this.selectedIconResourceId = selectedIconResourceId;
    }

    public long getId() {
        return id;
    }

    public GeoCoordinate getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ZonedDateTime getValidFrom() {
        return validFrom;
    }

    public ZonedDateTime getValidTo() {
        return validTo;
    }

    public int getNormalIconResourceId() {
        return normalIconResourceId;
    }

    public int getSelectedIconResourceId() {
        return selectedIconResourceId;
    }

    /**
     * Lets callers draw a marker from its selection flag alone: true returns the selected icon,
     * false the normal one.
     */
    public int getIconResourceId(boolean selected) {
        return selected ? selectedIconResourceId : normalIconResourceId;
    }

    @Override
    public String toString() {
        // Includes the full description, which for type-2 markers can hold HTML and newlines, so
        // logged output may span several lines.
        return "RadarMarkerModel{" +
                "id=" + id +
                ", location=" + location +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                ", normalIconResourceId=" + normalIconResourceId +
                ", selectedIconResourceId=" + selectedIconResourceId +
                '}';
    }
}
