/*
 * Copies a ZakonCategoryEntity's id and name into a ZakonCategory and maps null to null.
 * ZakoniByCategoryMapper relies on that null result to drop a whole group whose category entity is
 * missing.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.ZakonCategoryEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.ZakonCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class ZakonCategoryMapper extends Mapper<ZakonCategoryEntity, ZakonCategory> {
    @Inject
    public ZakonCategoryMapper() {
        super();
    }

    @Override
    public ZakonCategory map(ZakonCategoryEntity input) {
        if (input != null) {
            return new ZakonCategory(input.getId(), input.getName());
        } else {
            return null;
        }
    }
}
