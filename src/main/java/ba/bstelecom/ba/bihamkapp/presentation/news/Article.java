/*
 * A plain holder for one article. NewsActivity.parseArticles fills it from one JSON object, and
 * the list adapter reads it back through the getters.
 */
package ba.bstelecom.ba.bihamkapp.presentation.news;

/**
 * One news article of the news list; the image URLs are empty strings when the server has none.
 */
public class Article {
    private long id;
    private String naslov;
    /**
     * Either the reformatted publish time, or the server's raw string when reformatting returned
     * null.
     */
    private String vrijeme;
    private String opis;
    /**
     * These defaults hold only until a setter runs. parseArticles uses optString for the small and
     * original images, and optString gives an empty string for a missing key.
     */
    private String urlSlikaSmall = "";
    private String urlSlikaMedium = "";
    private String urlSlikaOriginal = "";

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

    public String getVrijeme() {
        return vrijeme;
    }

    public void setVrijeme(String vrijeme) {
        this.vrijeme = vrijeme;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getUrlSlikaSmall() {
        return urlSlikaSmall;
    }

    public void setUrlSlikaSmall(String urlSlikaSmall) {
        this.urlSlikaSmall = urlSlikaSmall;
    }

    public String getUrlSlikaMedium() {
        return urlSlikaMedium;
    }

    public void setUrlSlikaMedium(String urlSlikaMedium) {
        this.urlSlikaMedium = urlSlikaMedium;
    }

    public String getUrlSlikaOriginal() {
        return urlSlikaOriginal;
    }

    public void setUrlSlikaOriginal(String urlSlikaOriginal) {
        this.urlSlikaOriginal = urlSlikaOriginal;
    }
}
