/*
 * Turns a domain category into a map-side category model carrying its id and name, or into null
 * when the input is null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;

import javax.inject.Inject;

public class StanjeCategoryMapModelMapper extends Mapper<StanjeNaCestamaCategory, StanjeCategoryMapModel> {

    @Inject
    public StanjeCategoryMapModelMapper() {}

    @Override
    public StanjeCategoryMapModel map(StanjeNaCestamaCategory stanjeCategory) {
        if (stanjeCategory != null) {
            // Only id and name are copied; the model's initial checked state comes from its own
            // constructor.
            return new StanjeCategoryMapModel(stanjeCategory.getId(), stanjeCategory.getName());
        }
        return null;
    }
}
