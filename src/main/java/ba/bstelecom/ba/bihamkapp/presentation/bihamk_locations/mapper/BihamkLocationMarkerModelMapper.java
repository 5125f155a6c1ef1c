package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocation;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;

import com.here.android.mpa.common.GeoCoordinate;

import javax.inject.Inject;

/**
 * Mapper used to transform domain layer BihamkLocation model to
 * presentation layer BihamkLocationMarkerModel
 */
public class BihamkLocationMarkerModelMapper extends Mapper<BihamkLocation, BihamkLocationMarkerModel> {

    /**
     * No dependencies, so the injector can build it with no arguments.
     */
    @Inject
    public BihamkLocationMarkerModelMapper() {}

    /**
     * Maps a BihamkLocation into the BihamkLocationMarkerModel.
     *
     * @param value Object to be mapped.
     * @return {@link BihamkLocationMarkerModel} if valid {@link BihamkLocation} otherwise null.
     */
    @Override
    public BihamkLocationMarkerModel map(BihamkLocation value) {
        // A null input yields null, matching the contract of the other mappers, so callers can
        // filter mapped nulls out of lists.
        if(value != null) {

            // A location without coordinates cannot become a map marker, so it is dropped as null
            // rather than given a fake position.
            if(value.getLocation() == null) return null;

            // The coordinate is rebuilt from latitude and longitude; every other field is copied
            // across unchanged.
            return new BihamkLocationMarkerModel(
                    value.getId(),
                    new GeoCoordinate(value.getLocation().getLatitude(), value.getLocation().getLongitude()),
                    value.getTitle(),
                    value.getAddress(),
                    value.getPhone(),
                    value.getMobile(),
                    value.getFax(),
                    value.getEmail(),
                    value.getWeb(),
                    value.getCityId(),
                    value.getCityName()
                );
        }
        return null;
    }
}
