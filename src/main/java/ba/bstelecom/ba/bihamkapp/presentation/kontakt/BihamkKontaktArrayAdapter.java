/*
 * Backs a spinner with BihamkKontaktModel items, using the custom_spinner2 layout for the closed
 * spinner and the platform's simple dropdown row for the open list. When the label flag is set,
 * position 0 acts as a hint row that cannot be chosen: isEnabled refuses it, and both view methods
 * colour it grey while colouring every other row black. The flag is read on each call, so changing
 * it takes effect the next time rows are drawn.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.model.BihamkKontaktModel;

import java.util.List;

public class BihamkKontaktArrayAdapter extends ArrayAdapter<BihamkKontaktModel> {

    /**
     * Off by default, so without setFirstElementAsLabel(true) every row is enabled and keeps its
     * layout's default styling.
     */
    private boolean firstElementAsLabel = false;

    public BihamkKontaktArrayAdapter(Context context, List<BihamkKontaktModel> list) {
        super(context, R.layout.custom_spinner2);
        // The two-argument super constructor gives the adapter its own backing list and addAll
        // copies the items into it, so later changes to the caller's list do not reach the
        // spinner.
        addAll(list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setFirstElementAsLabel(boolean firstElementAsLabel) {
        this.firstElementAsLabel = firstElementAsLabel;
    }

    @Override
    public boolean isEnabled(int position) {
        if (firstElementAsLabel) {
            if (position == 0) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        if (firstElementAsLabel) {
            // The cast relies on the row built by super.getView being a TextView.
            TextView tv = (TextView) view;
            // The text appearance is applied before the colour because setTextAppearance can also
            // set a text colour, which would otherwise replace the grey or black chosen below.
            tv.setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
            tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
        }


        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (firstElementAsLabel) {
            TextView tv = (TextView) view;
            // Only the colour is changed here, so dropdown rows keep the text size of the platform
            // dropdown layout.
            tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
        }
        return view;
    }

}
