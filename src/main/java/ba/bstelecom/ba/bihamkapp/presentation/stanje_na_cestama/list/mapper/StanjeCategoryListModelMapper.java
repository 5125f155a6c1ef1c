/*
 * Maps a road-condition category to a row header model that holds the category's name and an icon
 * drawable chosen by its id; a null category maps to null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjeCategoryListModel;

import javax.inject.Inject;

public class StanjeCategoryListModelMapper extends Mapper<StanjeNaCestamaCategory, StanjeCategoryListModel> {

    @Inject
    public StanjeCategoryListModelMapper() {
    }

    @Override
    public StanjeCategoryListModel map(StanjeNaCestamaCategory data) {
        if (data != null) {
            return new StanjeCategoryListModel(data.getName(), getIconResourceId(data.getId()));
        }
        return null;
    }

    /**
     * Only ids 38 to 43 have an icon: 40 gets ic_autoceste, 41 to 43 share ic_ceste, 39 gets
     * ic_granicni_prijelaz and 38 gets ic_info.
     */
    private static int getIconResourceId(int id) {
        switch (id) {

            case 40:
                return R.drawable.ic_autoceste;

            case 41:
            case 42:
            case 43:
                return R.drawable.ic_ceste;

            case 39:
                return R.drawable.ic_granicni_prijelaz;

            case 38:
                return R.drawable.ic_info;
        }
        // Any other id throws, so map fails rather than returning null for an unknown category,
        // and a new category id needs a case added above.
        throw new IllegalArgumentException("Invalid category id " + id + "for stanje na cestama!");
    }
}
