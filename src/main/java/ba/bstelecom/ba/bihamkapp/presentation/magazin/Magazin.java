/*
 * Mutable bean for one issue, filled through setters. Every field stays null or 0 until it is set.
 */
package ba.bstelecom.ba.bihamkapp.presentation.magazin;

/**
 * One magazine issue of the magazine list.
 */
public class Magazin {
    /**
     * The id is a long, unlike the int ids of the other models.
     */
    private long id;
    private String naslov;
    private String opis;
    /**
     * urlSlika and link are plain strings, and neither is checked to be a valid URL.
     */
    private String urlSlika;
    private String link;
    /**
     * datumPublished is kept as the raw string and is not parsed, so any ordering by it compares
     * text, not dates.
     */
    private String datumPublished;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNaslov() {
        return naslov;
    }

    public void setNaslov(String naslov) {
        this.naslov = naslov;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getUrlSlika() {
        return urlSlika;
    }

    public void setUrlSlika(String urlSlika) {
        this.urlSlika = urlSlika;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDatumPublished() {
        return datumPublished;
    }

    public void setDatumPublished(String datumPublished) {
        this.datumPublished = datumPublished;
    }
}
