/*
 * Builds the map model for one radar group by composing two mappers. The group's RadarType goes
 * through RadarTypeModelMapper and its radar list through RadarMarkerModelMapper, and the two
 * results are paired in a RadarsByTypeMapModel. A group whose type maps to null produces no model
 * at all.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarsByTypeMapModel;

import java.util.List;

import javax.inject.Inject;

public class RadarsByTypeMapModelMapper extends Mapper<RadarsByType, RadarsByTypeMapModel> {

    private RadarTypeModelMapper radarTypeModelMapper;
    private RadarMarkerModelMapper radarMarkerModelMapper;

    @Inject
    public RadarsByTypeMapModelMapper(RadarTypeModelMapper radarTypeModelMapper, RadarMarkerModelMapper radarMarkerModelMapper) {
        this.radarTypeModelMapper = radarTypeModelMapper;
        this.radarMarkerModelMapper = radarMarkerModelMapper;
    }

    @Override
    public RadarsByTypeMapModel map(RadarsByType radarsByType) {
        RadarsByTypeMapModel radarsByTypeMapModel = null;
        if(radarsByType != null) {
            RadarTypeModel radarTypeModel = radarTypeModelMapper.map(radarsByType.getRadarType());
            // The type is checked first, so the radar list is mapped only when the group will be
            // kept. A null type returns null even if the group holds radars.
            if(radarTypeModel != null) {
                List<RadarMarkerModel> radarMarkerModels = radarMarkerModelMapper.mapAndFilterMappedNulls(radarsByType.getRadars());
                radarsByTypeMapModel = new RadarsByTypeMapModel(radarTypeModel, radarMarkerModels);
            }
        }
        return radarsByTypeMapModel;
    }

}
