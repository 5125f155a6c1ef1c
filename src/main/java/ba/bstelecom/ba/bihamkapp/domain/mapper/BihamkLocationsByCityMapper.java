/*
 * Turns a BihamkLocationsByCityEntity into a BihamkLocationsByCity by mapping its city with
 * CityMapper and its location list with BihamkLocationMapper. The city decides whether a result
 * exists: a null entity, or a city that maps to null, gives null.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocationsByCity;
import ba.bstelecom.ba.bihamkapp.domain.model.City;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class BihamkLocationsByCityMapper extends Mapper<BihamkLocationsByCityEntity, BihamkLocationsByCity> {

    private CityMapper cityMapper;
    private BihamkLocationMapper bihamkLocationMapper;

    @Inject
    public BihamkLocationsByCityMapper(CityMapper cityMapper, BihamkLocationMapper bihamkLocationMapper) {
        super();
        this.cityMapper = cityMapper;
        this.bihamkLocationMapper = bihamkLocationMapper;
    }

    @Override
    public BihamkLocationsByCity map(BihamkLocationsByCityEntity from) {

        if (from != null) {

            City city = cityMapper.map(
                    from.getCity());

            // Without a city the group is dropped entirely, even if it has locations. CityMapper
            // returns null only for a null city entity.
            if (city == null) return null;

            return new BihamkLocationsByCity(city,
                    bihamkLocationMapper.mapAndFilterMappedNulls(from.getLocations()));

        }

        return null;
    }
}
