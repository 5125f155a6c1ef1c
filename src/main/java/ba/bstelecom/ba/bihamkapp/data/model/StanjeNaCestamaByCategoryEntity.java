/*
 * Pairs one road-condition category with the road-condition entries that belong to it, fixed at
 * construction.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.List;

public class StanjeNaCestamaByCategoryEntity {
    private StanjeNaCestamaCategoryEntity category;
    /**
     * The list is stored as the caller passed it, so the caller's later edits are visible through
     * getStanja.
     */
    private List<StanjeNaCestamaEntity> stanja;

    public StanjeNaCestamaByCategoryEntity(StanjeNaCestamaCategoryEntity category, List<StanjeNaCestamaEntity> stanja) {
        this.category = category;
        this.stanja = stanja;
    }

    public StanjeNaCestamaCategoryEntity getCategory() {
        return category;
    }

    public List<StanjeNaCestamaEntity> getStanja() {
        return stanja;
    }
}
