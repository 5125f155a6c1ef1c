/*
 * Converts a StanjeNaCestamaCategoryEntity into a StanjeNaCestamaCategory carrying the same id and
 * name.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaCategoryEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class StanjeNaCestamaCategoryMapper extends Mapper<StanjeNaCestamaCategoryEntity, StanjeNaCestamaCategory> {
    @Inject
    public StanjeNaCestamaCategoryMapper() {
        super();
    }

    @Override
    public StanjeNaCestamaCategory map(StanjeNaCestamaCategoryEntity input) {
        // Null input and ids that isValidCategory refuses are not errors: they are logged at debug
        // level along with the input, and the method returns null, so callers must skip null
        // results.
        if (input == null || StanjeNaCestamaCategory.isValidCategory(input.getId()) == false) {
            Logger.d("Category is null or invalid! %s", input);
            return null;
        }

        return new StanjeNaCestamaCategory(input.getId(), input.getName());
    }
}
