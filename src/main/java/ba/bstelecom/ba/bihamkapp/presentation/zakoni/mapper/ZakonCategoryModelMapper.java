/*
 * Turns a domain law category into its presentation model by copying only the name, and maps a
 * null input to null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.ZakonCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonCategoryModel;

import javax.inject.Inject;

public class ZakonCategoryModelMapper extends Mapper<ZakonCategory, ZakonCategoryModel> {

    @Inject
    public ZakonCategoryModelMapper() {}

    @Override
    public ZakonCategoryModel map(ZakonCategory input) {
        // Stays null when the input is null, so callers must check the result, as
        // ZakoniByCategoryModelMapper does.
        ZakonCategoryModel output = null;
        if(input != null) {
            output = new ZakonCategoryModel(input.getName());
        }

        return output;
    }
}
