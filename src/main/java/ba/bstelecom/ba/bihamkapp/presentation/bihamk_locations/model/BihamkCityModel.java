package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model;

/**
 * A city of the club locations: one checkbox of the filter and the group of its markers. Starts checked.
 */
public class BihamkCityModel {

    private int id;
    private String name;
    /**
     * Starting true means every city is shown until its box is unchecked.
     */
    private boolean checked = true;

    public BihamkCityModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutable field. id and name stay as constructed.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
