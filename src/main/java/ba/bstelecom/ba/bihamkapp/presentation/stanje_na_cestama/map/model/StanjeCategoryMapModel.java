package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model;

/**
 * A road-state category: one checkbox of the map filter and the group of its markers. Starts checked.
 */
public class StanjeCategoryMapModel {

    private int id;
    private String name;
    /**
     * Starts true, so every category's markers show until the user unchecks that category.
     */
    private boolean checked = true;

    public StanjeCategoryMapModel(int id, String name) {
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

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
