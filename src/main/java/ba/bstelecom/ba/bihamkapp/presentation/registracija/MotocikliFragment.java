/*
 * Builds the motorcycle registration form: a registration-type spinner, a category spinner, a year
 * field, an engine-volume field and seven checkboxes, plus a card that folds an info panel open
 * and shut. Pressing the calculate button checks the form in a fixed order: empty fields, then
 * year, then volume. The first failure shows an error dialog and hides the result layout. If all
 * checks pass, the result layout is shown and the screen scrolls down to it. Unlike the
 * passenger-vehicle tab, this fragment reads and writes no step value in the hosting activity.
 */
package ba.bstelecom.ba.bihamkapp.presentation.registracija;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import java.util.Calendar;

public class MotocikliFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("MotocikliFragment");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.motocikli_vozila,container,false);
        String [] items = new String[]{"Prva registracija", "Produžena registracija", "Promjena vlasništva"};
        final Spinner spinner1 = root.findViewById(R.id.spinner1);
        // custom_spinner styles the closed spinner, and the drop-down resource set next styles the
        // open list; both spinners follow this pattern.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items);
        adapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner1.setAdapter(adapter);
        String [] items1 = new String[]{"L1", "L2", "L3","L4","L5","L6","L7"};
        final Spinner spinner2 = root.findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items1);
        adapter1
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner2.setAdapter(adapter1);
        final EditText editText = root.findViewById(R.id.editText);
        final EditText editText2 = root.findViewById(R.id.editText2);
        final CheckBox checkBox = (CheckBox) root.findViewById(R.id.checkBox1);
        final CheckBox checkBox2 = (CheckBox) root.findViewById(R.id.checkBox2);
        final CheckBox checkBox3 = (CheckBox) root.findViewById(R.id.checkBox3);
        final CheckBox checkBox4 = (CheckBox) root.findViewById(R.id.checkBox4);
        final CheckBox checkBox5 = (CheckBox) root.findViewById(R.id.checkBox5);
        final CheckBox checkBox6 = (CheckBox) root.findViewById(R.id.checkBox6);
        final CheckBox checkBox7 = (CheckBox) root.findViewById(R.id.checkBox7);
        final Button btnIzracunajRegistraciju = root.findViewById(R.id.btnMotocikliIzracunajRegistraciju);
        final LinearLayout lay = (LinearLayout) root.findViewById(R.id.layout_izracunaj2);
        final ImageView image = root.findViewById(R.id.groupIndicator);
        final ImageView image2 = root.findViewById(R.id.openGroupIndicator);
        final LinearLayout info = (LinearLayout) root.findViewById(R.id.info);
        CardView cv = root.findViewById(R.id.card_view3);
        // Each tap flips the info panel and swaps the two indicator images, so exactly one of them
        // is visible at a time.
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getVisibility()==View.GONE){
                    info.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                }else{
                    info.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }
            }
        });

        // The spinner selections and checkbox states are read but do not take part in the checks
        // below; only the two text fields decide the outcome.
        btnIzracunajRegistraciju.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String selecteditem = spinner1.getSelectedItem().toString();
                String selecteditem2 = spinner2.getSelectedItem().toString();

                Boolean ValueGodina = false;
                Boolean ValueZapremina = false;
                Integer godina = 0;
                Integer zapremina = 0;

                String SzapreminaCm3 = editText2.getText().toString();
                String SGodinaProizvodnje = editText.getText().toString();

                // Only plain spaces are removed, so "1 999" parses as 1999, but a tab or other
                // whitespace still makes parseInt throw.
                SGodinaProizvodnje = SGodinaProizvodnje.replace(" ", "");
                SzapreminaCm3 = SzapreminaCm3.replace(" ", "");

                // If parsing fails, godina keeps its value of 0, which also fails the range check
                // below; the flag is false either way.
                try {
                    godina = Integer.parseInt(SGodinaProizvodnje);
                    ValueGodina = true;
                } catch (Exception e) {
                    ValueGodina = false;
                }
                try {
                    zapremina = Integer.parseInt(SzapreminaCm3);
                    ValueZapremina = true;
                } catch (Exception e) {
                    ValueZapremina = false;
                }

                // The accepted range is 1900 up to and including the device's current calendar
                // year, so 1899 and next year are both rejected.
                if (godina < 1900 || godina > Calendar.getInstance().get(Calendar.YEAR)) {
                    ValueGodina = false;
                }
                // The range is 50 to 4000 inclusive: "49" fails, while "50" and "4000" pass. An
                // unparsable value stays 0 and fails here too.
                if (zapremina < 50 || zapremina > 4000) {
                    ValueZapremina = false;
                }
                Boolean value1 = checkBox.isChecked();
                Boolean value2 = checkBox2.isChecked();
                Boolean value3 = checkBox3.isChecked();
                Boolean value4 = checkBox4.isChecked();
                Boolean value5 = checkBox5.isChecked();
                Boolean value6 = checkBox6.isChecked();
                Boolean value7 = checkBox7.isChecked();

                // This check uses the raw text before spaces are removed, so a field holding only
                // spaces gets past it. It then strips to "" and fails parsing, so the user sees
                // the year or volume error rather than the empty-field error.
                if (editText.getText().toString().equals("") || editText2.getText().toString().equals("")) {
                    Dialog dialog2 = Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields));
                    dialog2.show();
                    // Hiding the result layout on every error path keeps the result from an
                    // earlier valid input off screen.
                    if (lay.getVisibility() == View.VISIBLE) {
                        lay.setVisibility(View.GONE);
                    }
                } else {
                    if (ValueGodina == false) {
                        Dialog dialog2 = Globals.getErrorDialog(getActivity(), getString(R.string.nelegalna_godina));
                        dialog2.show();
                        if (lay.getVisibility() == View.VISIBLE) {
                            lay.setVisibility(View.GONE);
                        }
                    } else {

                        if (ValueZapremina == false) {
                            Dialog dialog2 = Globals.getErrorDialog(getActivity(), getString(R.string.nelegalna_zapremina_motocikli));
                            dialog2.show();
                            if (lay.getVisibility() == View.VISIBLE) {
                                lay.setVisibility(View.GONE);
                            }
                        } else {
                            // The scroll is posted instead of run at once so that it happens after
                            // the newly visible layout has been measured. Scrolling first could
                            // stop short of the content that just appeared. The 400 is a pixel
                            // offset.
                            lay.setVisibility(View.VISIBLE);
                            final ScrollView mainScrollView = (ScrollView) root.findViewById(R.id.scroll);

                            mainScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainScrollView.smoothScrollBy(0, 400);
                                }
                            });
                        }
                    }
                }
            }
        });
        return root;
    }

}
