/*
 * Converts a StanjeNaCestamaByCategory into a StanjaByCategoryMapModel by mapping its category and
 * its stanja with the two injected mappers.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaByCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjaByCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;

import java.util.List;

import javax.inject.Inject;

public class StanjeByCategoryMapModelMapper
        extends Mapper<StanjeNaCestamaByCategory, StanjaByCategoryMapModel> {

    StanjeCategoryMapModelMapper stanjeCategoryMapModelMapper;
    StanjeMarkerModelMapper stanjeMarkerModelMapper;

    @Inject
    public StanjeByCategoryMapModelMapper(StanjeCategoryMapModelMapper stanjeCategoryMapModelMapper,
                                          StanjeMarkerModelMapper stanjeMarkerModelMapper) {
        this.stanjeCategoryMapModelMapper = stanjeCategoryMapModelMapper;
        this.stanjeMarkerModelMapper = stanjeMarkerModelMapper;
    }

    @Override
    public StanjaByCategoryMapModel map(StanjeNaCestamaByCategory stanjeByCategory) {
        // A null input, or a category that maps to null (which StanjeCategoryMapModelMapper does
        // only for a null category), yields null instead of a model.
        if (stanjeByCategory != null) {
            StanjeCategoryMapModel category = stanjeCategoryMapModelMapper.map(stanjeByCategory.getCategory());

            if (category != null) {
                // The marker list is built only once the category is known to be usable; the
                // marker mapper returns null for any stanje with no coordinates or an invalid
                // category or type id.
                List<StanjeMarkerModel> stanja = stanjeMarkerModelMapper.mapAndFilterMappedNulls(stanjeByCategory.getStanja());
                return new StanjaByCategoryMapModel(category, stanja);
            }
        }
        return null;
    }
}
