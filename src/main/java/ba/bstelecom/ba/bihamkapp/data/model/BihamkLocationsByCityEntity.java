/*
 * Pairs one city with the list of locations grouped under it, fixed at construction with no
 * setters.
 */
package ba.bstelecom.ba.bihamkapp.data.model;

import java.util.List;

public class BihamkLocationsByCityEntity {

    private CityEntity city;
    /**
     * Held by reference as passed in, so later changes to the caller's list show here.
     */
    private List<BihamkLocationEntity> locations;

    public BihamkLocationsByCityEntity(CityEntity city, List<BihamkLocationEntity> locations) {
        this.city = city;
        this.locations = locations;
    }

    public CityEntity getCity() {
        return city;
    }

    public List<BihamkLocationEntity> getLocations() {
        return locations;
    }
}
