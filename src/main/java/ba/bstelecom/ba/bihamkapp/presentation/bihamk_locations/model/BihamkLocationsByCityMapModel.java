/*
 * Holds one city and its list of markers exactly as passed to the constructor, with no setters.
 * The list reference is kept as given, so whoever built the list still shares it with this model.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model;

import java.util.List;

/**
 * Class which represent one city in bihamk locations map.
 * City contains list of BihamkLocationMarkerModel
 */
public class BihamkLocationsByCityMapModel {

    private BihamkCityModel city;
    private List<BihamkLocationMarkerModel> locations;

    public BihamkLocationsByCityMapModel(BihamkCityModel city, List<BihamkLocationMarkerModel> locations){
        this.city = city;
        this.locations = locations;
    }

    public BihamkCityModel getCity() {
        return city;
    }

    /**
     * Returns the same list object the constructor received, not a copy.
     */
    public List<BihamkLocationMarkerModel> getLocations() {
        return locations;
    }

    @Override
    public String toString() {
        return "BihamkLocationsByCityMapModel{" +
                "city=" + city +
                ", locations=" + locations +
                '}';
    }
}
