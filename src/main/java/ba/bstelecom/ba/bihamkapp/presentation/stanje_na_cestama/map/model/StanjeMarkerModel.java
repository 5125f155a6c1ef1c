/*
 * Holds the data for one map marker: an id, a GeoCoordinate position, type and category ids, a
 * title, a description and an int icon resource id. Every field is set once in the constructor and
 * read only through getters, so a marker's values cannot be reassigned after it is built. The
 * location object is stored as the reference that was passed in.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model;

import com.here.android.mpa.common.GeoCoordinate;

public class StanjeMarkerModel {
    private int id;
    private GeoCoordinate location;

    private int typeId;
    private int categoryId;

    private String title;
    private String description;
    private int iconResourceId;

    public StanjeMarkerModel(int id, GeoCoordinate location, int typeId, int categoryId,
                             String title, String description, int iconResourceId) {
        this.id = id;
        this.location = location;
        this.typeId = typeId;
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
        this.iconResourceId = iconResourceId;
    }

    public int getId() {
        return id;
    }

    public GeoCoordinate getLocation() {
        return location;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    @Override
    public String toString() {
        return "StanjeMarkerModel{" +
                "id=" + id +
                ", location=" + location +
                ", typeId=" + typeId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", iconResourceId=" + iconResourceId +
                '}';
    }
}
