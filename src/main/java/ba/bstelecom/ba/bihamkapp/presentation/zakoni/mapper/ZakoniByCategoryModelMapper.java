/*
 * Converts one domain category and its laws into an expandable group model. It hands the category
 * to ZakonCategoryModelMapper and the law list to zakonMapper.mapAndFilterMappedNulls.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.ZakoniByCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonCategoryModel;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakoniByCategoryModel;

import javax.inject.Inject;

public class ZakoniByCategoryModelMapper extends Mapper<ZakoniByCategory, ZakoniByCategoryModel> {

    private ZakonCategoryModelMapper categoryMapper;

    private ZakonModelMapper zakonMapper;

    @Inject
    public ZakoniByCategoryModelMapper(ZakonCategoryModelMapper categoryMapper, ZakonModelMapper zakonMapper) {
        this.categoryMapper = categoryMapper;
        this.zakonMapper = zakonMapper;
    }

    @Override
    public ZakoniByCategoryModel map(ZakoniByCategory input) {
        ZakoniByCategoryModel output = null;
        if(input != null) {
            ZakonCategoryModel mappedCategory = categoryMapper.map(input.getCategory());
            // A null input, or a category that maps to null, makes the whole group null, so its
            // laws are dropped too. For example, a group whose getCategory returns null never
            // produces a model.
            if(mappedCategory != null)
                output = new ZakoniByCategoryModel(mappedCategory, zakonMapper.mapAndFilterMappedNulls(input.getZakoni()));
        }

        return output;
    }
}
