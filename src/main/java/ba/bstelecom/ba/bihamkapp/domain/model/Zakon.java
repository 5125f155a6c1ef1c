/*
 * Immutable domain form of ZakonEntity, field for field. categoryId links it to the ZakonCategory
 * with the same id. categoryName is stored as received and is not checked against that category.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

/**
 * One law document of a category.
 */
public class Zakon {

    private int id;
    private int categoryId;
    private String categoryName;
    private String title;
    private String url;

    /**
     * Values are stored as given. url stays a plain string and is not parsed.
     */
    public Zakon(int id, int categoryId, String categoryName, String title, String url) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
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

    public String getUrl() {
        return url;
    }
}
