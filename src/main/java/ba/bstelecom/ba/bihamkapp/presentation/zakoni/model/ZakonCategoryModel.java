/*
 * Holds a law category's display name, which only the constructor sets.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.model;

public class ZakonCategoryModel {
    private String name;

    public ZakonCategoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
