package ba.bstelecom.ba.bihamkapp.presentation.kamere;

import java.io.Serializable;

/**
 * One traffic camera: title, "lat,lng" coordinates and image URL. Serializable, as the camera
 * list is passed to PregledKamera in an intent.
 */
public class KamereRowItem implements Serializable {
    /**
     * Zero until setId is called.
     */
    private int id;
    private String title;
    /**
     * Kept as one string; nothing here splits or checks it.
     */
    private String coordinates;
    private String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
