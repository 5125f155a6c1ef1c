/*
 * Converts a StanjeNaCestamaByCategoryEntity into a StanjeNaCestamaByCategory. The category is
 * mapped first through StanjeNaCestamaCategoryMapper. Only if that gives a non-null category are
 * the entity's getStanja items mapped through StanjeNaCestamaMapper and paired with it. A null
 * entity or a null mapped category gives null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaByCategory;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import java.util.List;

import javax.inject.Inject;

/**
 * Follows the same pattern as RadarsByCantonMapper and RadarsByTypeMapper: the grouping key must
 * map to a non-null value, or the whole group is dropped.
 */
public class StanjaNaCestamaByCategoryMapper extends Mapper<StanjeNaCestamaByCategoryEntity,StanjeNaCestamaByCategory> {

    private StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper;
    private StanjeNaCestamaMapper stanjeNaCestamaMapper;

    @Inject
    public StanjaNaCestamaByCategoryMapper(StanjeNaCestamaCategoryMapper stanjeNaCestamaCategoryMapper, StanjeNaCestamaMapper stanjeNaCestamaMapper) {
        super();
        this.stanjeNaCestamaCategoryMapper = stanjeNaCestamaCategoryMapper;
        this.stanjeNaCestamaMapper = stanjeNaCestamaMapper;
    }

    @Override
    public StanjeNaCestamaByCategory map(StanjeNaCestamaByCategoryEntity from) {
        if (from != null) {
            StanjeNaCestamaCategory category = stanjeNaCestamaCategoryMapper.map(from.getCategory());

            if (category != null) {
                List<StanjeNaCestama> stanje = stanjeNaCestamaMapper.mapAndFilterMappedNulls(from.getStanja());

                return new StanjeNaCestamaByCategory(category, stanje);

            }
        }

        return null;
    }
}
