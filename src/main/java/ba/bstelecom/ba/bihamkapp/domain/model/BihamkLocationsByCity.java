package ba.bstelecom.ba.bihamkapp.domain.model;

import java.util.List;

/**
 * Pairs one city with its club locations; the list is shared, not copied.
 */
public class BihamkLocationsByCity {

    private City city;
    private List<BihamkLocation> locations;

    /**
     * Changes to the caller's list show through getLocations, and the reverse. Neither argument is
     * checked for null.
     */
    public BihamkLocationsByCity(City city, List<BihamkLocation> locations) {
        this.city = city;
        this.locations = locations;
    }

    public City getCity() {
        return city;
    }

    public List<BihamkLocation> getLocations() {
        return locations;
    }
}
