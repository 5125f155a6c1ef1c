/*
 * Pairs one ZakonCategory with a list of Zakon items, set once in the constructor and returned as
 * the same references without copying.
 */
package ba.bstelecom.ba.bihamkapp.domain.model;

import java.util.List;

public class ZakoniByCategory {

    private ZakonCategory category;
    private List<Zakon> zakoni;

    public ZakoniByCategory(ZakonCategory category, List<Zakon> zakoni) {
        this.category = category;
        this.zakoni = zakoni;
    }

    public ZakonCategory getCategory() {
        return category;
    }

    public List<Zakon> getZakoni() {
        return zakoni;
    }
}
