/*
 * Turns a ZakonEntity into a Zakon with the same id, category id, category name, title and url,
 * and maps null to null. ZakoniByCategoryMapper uses it on a category's list of entities.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.ZakonEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.Zakon;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class ZakonMapper extends Mapper<ZakonEntity, Zakon> {
    @Inject
    public ZakonMapper() {
        super();
    }

    @Override
    public Zakon map(ZakonEntity input) {
        if (input != null ) {
            return new Zakon(input.getId(), input.getCategoryId(), input.getCategoryName(), input.getTitle(), input.getUrl());
        } else {
            return null;
        }
    }
}
