/*
 * Copies a CantonEntity's id and name into a new Canton and returns null for a null entity.
 * RadarsByCantonMapper relies on that null to skip a group.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.CantonEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.Canton;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class CantonMapper extends Mapper<CantonEntity, Canton> {

    @Inject
    public CantonMapper() {
        super();
    }

    @Override
    public Canton map(CantonEntity from) {
        if (from != null)
            return new Canton(from.getId(), from.getName());
        return null;
    }

}
