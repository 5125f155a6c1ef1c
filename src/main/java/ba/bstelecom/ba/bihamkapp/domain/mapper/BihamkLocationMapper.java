/*
 * Converts a BihamkLocationEntity into a BihamkLocation by copying its eleven fields one to one,
 * with no validation or transformation.
 */
package ba.bstelecom.ba.bihamkapp.domain.mapper;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationEntity;
import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocation;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class BihamkLocationMapper extends Mapper<BihamkLocationEntity,BihamkLocation> {

    @Inject
    public BihamkLocationMapper() {
        super();
    }

    @Override
    public BihamkLocation map(BihamkLocationEntity from) {

        if (from != null) {

            // Arguments are positional, so reordering the getters here or the constructor
            // parameters would silently swap fields that share a type.
            return new BihamkLocation(
                    from.getId(),
                    from.getCoordinates(),
                    from.getTitle(),
                    from.getAddress(),
                    from.getPhone(),
                    from.getMobile(),
                    from.getFax(),
                    from.getEmail(),
                    from.getWeb(),
                    from.getCityId(),
                    from.getCity()
            );
        }

        // A null entity maps to null instead of throwing.
        return null;
    }
}
