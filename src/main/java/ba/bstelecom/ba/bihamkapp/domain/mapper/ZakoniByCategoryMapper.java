/*
 * Combines ZakonCategoryMapper and ZakonMapper to turn one category entity and its ZakonEntity
 * list into a ZakoniByCategory. The category is mapped first; only when that succeeds is the list
 * passed to zakonMapper's mapAndFilterMappedNulls.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.ZakonCategory;
import ba.bstelecom.ba.bihamkapp.domain.model.ZakoniByCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class ZakoniByCategoryMapper extends Mapper<ZakoniByCategoryEntity,ZakoniByCategory> {

    /**
     * Both mappers come from the constructor and are not reassigned, so each instance keeps the
     * pair it was injected with.
     */
    private ZakonCategoryMapper categoryMapper;
    private ZakonMapper zakonMapper;

    @Inject
    public ZakoniByCategoryMapper(ZakonCategoryMapper categoryMapper, ZakonMapper zakonMapper) {
        super();
        this.categoryMapper = categoryMapper;
        this.zakonMapper = zakonMapper;
    }

    @Override
    public ZakoniByCategory map(ZakoniByCategoryEntity input) {
        if (input != null) {
            ZakonCategory category = categoryMapper.map(input.getCategory());
            // A null category, whether from null input or a null category entity, makes the whole
            // result null, so items are never returned without their category.
            if (category != null) {
                return new ZakoniByCategory(category, zakonMapper.mapAndFilterMappedNulls(input.getZakoni()));
            }
        }
        return null;
    }
}
