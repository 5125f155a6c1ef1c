/*
 * Gson fills this read-only holder from one JSON entry of the file list. A key that is missing
 * leaves its field at the default, which is 0 or null.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One downloadable law document of the data API's file list.
 */
public class ZakonEntity {
    /**
     * The JSON keys are bound explicitly, so renaming a Java field does not change the wire
     * format.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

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
