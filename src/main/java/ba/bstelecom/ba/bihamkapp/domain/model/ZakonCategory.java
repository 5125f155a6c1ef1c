/*
 * Immutable id and name of a law category. Its id matches Zakon.getCategoryId of the documents
 * that belong to it.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

public class ZakonCategory {

    private int id;
    private String name;

    public ZakonCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
