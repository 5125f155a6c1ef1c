/*
 * Pairs one StanjeNaCestamaCategory with its entries. Neither can be reassigned, but the list is
 * returned by reference, so callers can still change its contents.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import java.util.List;

public class StanjeNaCestamaByCategory {

    private StanjeNaCestamaCategory category;
    private List<StanjeNaCestama> stanja;

    public StanjeNaCestamaByCategory(StanjeNaCestamaCategory category, List<StanjeNaCestama> stanja) {
        this.category = category;
        this.stanja = stanja;
    }

    public StanjeNaCestamaCategory getCategory() {
        return category;
    }

    public List<StanjeNaCestama> getStanja() {
        return stanja;
    }
}
