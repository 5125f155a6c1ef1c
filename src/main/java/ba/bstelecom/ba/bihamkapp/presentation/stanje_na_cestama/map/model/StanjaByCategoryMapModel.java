/*
 * Pairs one StanjeCategoryMapModel with the StanjeMarkerModel entries listed under it. Both values
 * are kept exactly as passed in, so the returned list is the caller's own list, not a copy.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model;

import java.util.List;

public class StanjaByCategoryMapModel {
    private StanjeCategoryMapModel category;
    private List<StanjeMarkerModel> stanja;

    public StanjaByCategoryMapModel(StanjeCategoryMapModel category, List<StanjeMarkerModel> stanja) {
        this.category = category;
        this.stanja = stanja;
    }

    public StanjeCategoryMapModel getCategory() {
        return category;
    }

    public List<StanjeMarkerModel> getStanja() {
        return stanja;
    }
}
