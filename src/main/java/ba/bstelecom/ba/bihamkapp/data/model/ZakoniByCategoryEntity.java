/*
 * Pairs one law category with the list of laws under it, fixed at construction with getters only.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.List;

public class ZakoniByCategoryEntity {
    private ZakonCategoryEntity category;
    /**
     * Held by reference, without a copy.
     */
    private List<ZakonEntity> zakoni;

    public ZakoniByCategoryEntity(ZakonCategoryEntity category, List<ZakonEntity> zakoni) {
        this.category = category;
        this.zakoni = zakoni;
    }

    public ZakonCategoryEntity getCategory() {
        return category;
    }

    public List<ZakonEntity> getZakoni() {
        return zakoni;
    }

}
