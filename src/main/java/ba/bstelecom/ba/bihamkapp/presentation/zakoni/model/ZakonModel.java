package ba.bstelecom.ba.bihamkapp.presentation.zakoni.model;

/**
 * One law document: its title and the URL it is downloaded from.
 */
public class ZakonModel {
    private String title;
    /**
     * There are no setters, so title and url keep their constructor values.
     */
    private String url;

    public ZakonModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
