/*
 * Converts a RadarTypeEntity into a RadarType only when its id passes RadarType.isValidType.
 * Otherwise it logs and returns null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.RadarTypeEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class RadarTypeMapper extends Mapper<RadarTypeEntity,RadarType> {

    @Inject
    public RadarTypeMapper() {}

    @Override
    public RadarType map(RadarTypeEntity from) {
        if (from != null && RadarType.isValidType(from.getId())) {
            return new RadarType(from.getId(), from.getName());
        }
        // Reached both for a null entity and for an invalid id. The debug log includes the
        // entity's string form, or null.
        Logger.d("Type is null or invalid! %s", from);
        return null;
    }

}
