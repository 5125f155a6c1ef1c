/*
 * An immutable pair set once in the constructor; the icon is an Android drawable resource id, as
 * the @DrawableRes annotations tell lint.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model;

import androidx.annotation.DrawableRes;

/**
 * Header of one road-state category group in the list: its name and icon.
 */
public class StanjeCategoryListModel {

    private String name;
    @DrawableRes
    private int iconResourceId;

    public StanjeCategoryListModel(String name, @DrawableRes int iconResourceId) {
        this.name = name;
        this.iconResourceId = iconResourceId;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIconResourceId() {
        return iconResourceId;
    }

    @Override
    public String toString() {
        // Debug text only; for example, name "Works" with icon 5 gives
        // StanjeCategoryListModel{name='Works', iconResourceId=5}.
        return "StanjeCategoryListModel{" +
                "name='" + name + '\'' +
                ", iconResourceId=" + iconResourceId +
                '}';
    }
}
