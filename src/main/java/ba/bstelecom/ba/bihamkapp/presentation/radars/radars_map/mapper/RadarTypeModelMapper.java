/*
 * Copies a domain RadarType's id and name into a presentation RadarTypeModel, and maps null to
 * null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.RadarType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;

import javax.inject.Inject;

public class RadarTypeModelMapper extends Mapper<RadarType,RadarTypeModel> {

    @Inject
    public RadarTypeModelMapper() {

    }

    @Override
    public RadarTypeModel map(RadarType radarType) {
        RadarTypeModel radarTypeModel = null;
        // A null type yields null, which RadarsByTypeMapModelMapper treats as a reason to drop the
        // whole group.
        if(radarType != null) {
            radarTypeModel = new RadarTypeModel(radarType.getId(),radarType.getName());
        }
        return radarTypeModel;
    }

}
