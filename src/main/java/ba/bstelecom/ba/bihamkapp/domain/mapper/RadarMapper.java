/*
 * Maps a RadarEntity to a Radar by copying its eleven fields in constructor order. A null entity
 * gives null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.RadarEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.Radar;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class RadarMapper extends Mapper<RadarEntity,Radar> {

    @Inject
    public RadarMapper() {}

    @Override
    public Radar map(RadarEntity from) {
        // The ternary keeps the null handling in one expression. RadarsByCantonMapper and
        // RadarsByTypeMapper pass lists of these entities through mapAndFilterMappedNulls.
        return (from != null) ?
                new Radar(from.getId(),
                from.getCoordinates(),
                from.getType(),
                from.getCategoryId(),
                from.getCategoryName(),
                from.getTitle(),
                from.getRoad(),
                from.getText(),
                from.getUpdatedAt(),
                from.getValidFrom(),
                from.getValidTo())
                : null;
    }

}
