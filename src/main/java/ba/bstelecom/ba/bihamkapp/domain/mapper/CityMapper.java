/*
 * Copies a CityEntity's id and name into a City. A null entity maps to null, which
 * BihamkLocationsByCityMapper uses to drop the whole city group.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.CityEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.City;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class CityMapper extends Mapper<CityEntity,City> {

    @Inject
    public CityMapper() {
        super();
    }

    @Override
    public City map(CityEntity from) {
        if (from != null)
            return new City(from.getId(), from.getName());
        return null;
    }
}
