package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.City;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;

import javax.inject.Inject;

/**
 * Mapper used to transform domain layer City model to
 * presentation layer BihamkCityModel
 */
public class CityModelMapper extends Mapper<City, BihamkCityModel>{

    @Inject
    public CityModelMapper(){}

    /**
     * Maps a City into the BihamkCityModel.
     *
     * @param value Object to be mapped.
     * @return {@link BihamkCityModel} if valid {@link City} otherwise null.
     */
    @Override
    public BihamkCityModel map(City value) {
        if(value != null) {
            // Only the id and the name are carried over; a non-null city always produces a model.
            return new BihamkCityModel(value.getId(), value.getName());
        }
        return null;
    }
}
