/*
 * A plain mutable holder with a no-argument constructor and a getter and setter per field; nothing
 * is validated, so each string stays null and id stays 0 until its setter runs.
 */
package ba.bstelecom.ba.bihamkapp.presentation.servisne_informacije;

/**
 * One country's service information: title, "lat,lng" coordinates (may be empty) and HTML text.
 */
public class ServisnaInformacija {
    private int id;
    private String title;
    private String coordinates;
    private String text;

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

    /**
     * Stored exactly as given, with no check of the "lat,lng" format.
     */
    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
