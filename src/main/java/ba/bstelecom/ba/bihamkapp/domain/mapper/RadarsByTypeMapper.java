/*
 * Maps a RadarsByTypesEntity to a RadarsByType, using RadarTypeMapper for the type and RadarMapper
 * for the radar list. Because RadarTypeMapper rejects invalid type ids, a group whose type is null
 * or invalid comes back as null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarType;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByType;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import java.util.List;

import javax.inject.Inject;

public class RadarsByTypeMapper extends Mapper<RadarsByTypesEntity,RadarsByType> {

    private RadarMapper radarMapper;
    private RadarTypeMapper radarTypeMapper;

    @Inject
    public RadarsByTypeMapper(RadarMapper radarMapper, RadarTypeMapper radarTypeMapper) {
        super();
        this.radarMapper = radarMapper;
        this.radarTypeMapper = radarTypeMapper;
    }

    @Override
    public RadarsByType map(RadarsByTypesEntity from) {
        if (from != null) {
            RadarType radarType = radarTypeMapper.map(from.getRadarTypeEntity());

            // The radar list is mapped only after the type is accepted. An entity with an invalid
            // type id yields null however many radars it holds.
            if (radarType != null) {
                List<Radar> radars = radarMapper.mapAndFilterMappedNulls(from.getRadarEntities());

                return new RadarsByType(radarType, radars);
            }

        }

        return null;
    }

}
