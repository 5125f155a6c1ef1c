/*
 * Builds a RadarsByCanton from a RadarsByCantonEntity by mapping its canton with CantonMapper and
 * its radar list with RadarMapper. The canton gates the result: a null entity or a canton that
 * maps to null yields null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.Canton;
import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByCanton;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import java.util.List;

import javax.inject.Inject;

public class RadarsByCantonMapper  extends Mapper<RadarsByCantonEntity,RadarsByCanton> {

    private CantonMapper cantonMapper;
    private RadarMapper radarMapper;

    @Inject
    public RadarsByCantonMapper(CantonMapper cantonMapper, RadarMapper radarMapper) {
        super();
        this.cantonMapper = cantonMapper;
        this.radarMapper = radarMapper;
    }

    @Override
    public RadarsByCanton map(RadarsByCantonEntity from) {
        if (from != null) {
            Canton canton = cantonMapper.map(from.getCantonEntity());

            // The radar list is mapped only once a canton exists, so a group without a canton is
            // discarded without touching its radars.
            if (canton != null) {
                List<Radar> radars = radarMapper.mapAndFilterMappedNulls(from.getRadarEntities());

                return new RadarsByCanton(canton, radars);

            }
        }
        return null;
    }
}
