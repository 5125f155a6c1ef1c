/*
 * Converts a StanjeNaCestamaEntity into a StanjeNaCestama domain object. It copies id, title,
 * coordinates, road, validity window, text, category id, category name and update time unchanged.
 * Only the entity's icon is transformed, into a type id through StanjeNaCestamaType.getTypeId.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class StanjeNaCestamaMapper extends Mapper<StanjeNaCestamaEntity, StanjeNaCestama> {
    @Inject
    public StanjeNaCestamaMapper() {
        super();
    }

    @Override
    public StanjeNaCestama map(StanjeNaCestamaEntity input) {
        // Starting from null means a null entity maps to null instead of throwing, so callers must
        // check the result.
        StanjeNaCestama stanje = null;
        if (input != null) {
            // Arguments are positional, so their order must stay in step with the StanjeNaCestama
            // constructor's parameter order.
            stanje = new StanjeNaCestama(
                    input.getId(),
                    StanjeNaCestamaType.getTypeId(input.getIcon()),
                    input.getTitle(),
                    input.getCoordinates(),
                    input.getRoad(),
                    input.getValidFrom(),
                    input.getValidTo(),
                    input.getText(),
                    input.getCategoryId(),
                    input.getCategoryName(),
                    input.getUpdatedAt());
        }
        return stanje;
    }
}
