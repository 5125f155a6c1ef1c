package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocationsByCity;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkCityModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationsByCityMapModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Mapper used to transform domain layer BihamkLocationsByCity model to
 * presentation layer BihamkLocationsByCityMapModel
 */
public class BihamkLocationsByCityMapModelMapper extends Mapper<BihamkLocationsByCity, BihamkLocationsByCityMapModel>{

    // region Members

    private CityModelMapper cityModelMapper;
    /**
     * Despite its name, this field maps single locations into markers, not whole city groups.
     */
    private BihamkLocationMarkerModelMapper locationsByCityMapModelMapper;

    // endregion

    /* ********************************************************************************************/

    // region Constructor

    @Inject
    public BihamkLocationsByCityMapModelMapper(
            CityModelMapper cityModelMapper,
            BihamkLocationMarkerModelMapper locationsByCityMapModelMapper
    ) {
        this.cityModelMapper = cityModelMapper;
        this.locationsByCityMapModelMapper = locationsByCityMapModelMapper;
    }

    // endregion

    /* ********************************************************************************************/

    // region Public Methods

    /**
     * Maps a BihamkLocationsByCity into the BihamkLocationsByCityMapModel.
     *
     * @param value Object to be mapped.
     * @return {@link BihamkLocationsByCityMapModel} if valid {@link BihamkLocationsByCity} otherwise null.
     */
    @Override
    public BihamkLocationsByCityMapModel map(BihamkLocationsByCity value) {
        if(value != null) {
            // The city is mapped first, because a group without a city is dropped whole and its
            // locations are never mapped.
            BihamkCityModel city = cityModelMapper.map(value.getCity());
            if(city != null) {
                // Locations whose mapping returned null (no coordinates) are left out of the list,
                // so the model may hold fewer markers than the domain object, or none.
                List<BihamkLocationMarkerModel> locations = locationsByCityMapModelMapper.mapAndFilterMappedNulls(value.getLocations());
                return new BihamkLocationsByCityMapModel(city, locations);
            }
        }
        return null;
    }

    // endregion
}
