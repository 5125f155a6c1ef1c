package ba.bstelecom.ba.bihamkapp.data.model;

/**
 * City of the club locations, taken from the id and name the locations carry.
 */
public class CityEntity {
    private int id;
    private String name;

    /**
     * There are no setters, so the fields stay as the constructor set them.
     */
    public CityEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
