/*
 * Builds the passenger-vehicle registration form: spinners for registration type, fuel, power band
 * and vehicle class, a year field, an engine-volume field and five checkboxes. The calculate
 * button runs the same ordered checks as the motorcycle tab: empty fields, then year, then volume,
 * with a wider volume range. On success it records step 1 in the static step held by
 * RegistracijaActivity. On every view creation the fragment reads that step and shows the result
 * layout at once if it is 1. This way a passed check stays visible when the view is rebuilt.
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

public class PutVozilaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("PutVozilaFragment");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // pager.
        final View root = inflater.inflate(R.layout.put_vozila,container,false);
        String [] items = new String[]{"Prva registracija", "Produžena registracija", "Promjena vlasništva"};
        final Spinner spinner1 = root.findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        String [] items1 = new String[]{"Benzin", "Dizel", "Plin"};
        final Spinner spinner2 = root.findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items1);
        adapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter1);

        // The power bands are fixed display strings; only the selected item's text is read later.
        String [] items2 = new String[]{"manje od 22 kW", "23 kW - 33 kW", "34 kW - 44 kW", "45 kW - 55 kW", "56 kW - 66 kW", "67 kW - 84 kW", "85 kW - 110 kW", "više od 110 kW"};
        final Spinner spinner3 = root.findViewById(R.id.spinner3);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items2);
        adapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter2);

        String [] items3 = new String[]{"M1 - Putnički automobil", "M2 - Autobus", "M3 - Autobus"};
        final Spinner spinner4 = root.findViewById(R.id.spinner4);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, items3);
        adapter3
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner4.setAdapter(adapter3);


        final EditText editText = root.findViewById(R.id.editText);
        final EditText editText2 = root.findViewById(R.id.editText2);

        final CheckBox checkBox = (CheckBox) root.findViewById(R.id.checkBox1);
        final CheckBox checkBox2 = (CheckBox) root.findViewById(R.id.checkBox2);
        final CheckBox checkBox3 = (CheckBox) root.findViewById(R.id.checkBox3);
        final CheckBox checkBox4 = (CheckBox) root.findViewById(R.id.checkBox4);
        final CheckBox checkBox5 = (CheckBox) root.findViewById(R.id.checkBox5);

        final Button btnIzracunajRegistraciju = root.findViewById(R.id.btnIzracunajRegistraciju);
        final LinearLayout lay = (LinearLayout) root.findViewById(R.id.layout_izracunaj1);

        // The cast requires the host to be RegistracijaActivity; any other host throws
        // ClassCastException here. The step is static in that activity, so the value is shared
        // across activity instances and is reset only in its onCreate.
        Integer currentStep = ((RegistracijaActivity)getActivity()).getStep();

        // The Integer is unboxed for this comparison. Step 0, set by the activity's onCreate,
        // leaves the layout at its XML default.
        if (currentStep == 1) {
            lay.setVisibility(View.VISIBLE);
        }


        final ImageView image = root.findViewById(R.id.groupIndicator);
        final ImageView image2 = root.findViewById(R.id.openGroupIndicator);
        final LinearLayout info = (LinearLayout) root.findViewById(R.id.info);
        CardView cv = root.findViewById(R.id.card_view3);
        // Each tap flips the info panel and swaps the two indicator images, so only one indicator
        // shows at a time.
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


        // The four spinner selections and checkbox states are read but do not affect the checks;
        // only the two text fields decide the outcome.
        btnIzracunajRegistraciju.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String selecteditem = spinner1.getSelectedItem().toString();
                String selecteditem2 = spinner2.getSelectedItem().toString();
                String selecteditem3 = spinner3.getSelectedItem().toString();
                String selecteditem4 = spinner4.getSelectedItem().toString();

                Boolean ValueGodina= false;
                Boolean ValueZapremina= false;
                Integer godina=0;
                Integer zapremina=0;

                String SzapreminaCm3 = editText2.getText().toString();
                String SGodinaProizvodnje = editText.getText().toString();
                // Only plain spaces are stripped, so "2 000" becomes 2000, but tabs or other
                // whitespace still make parsing fail.
                SGodinaProizvodnje = SGodinaProizvodnje.replace(" ", "");
                SzapreminaCm3 = SzapreminaCm3.replace(" ", "");


                // A failed parse leaves godina or zapremina at 0, and 0 also fails the range
                // checks below, so both paths clear the flag.
                try
                {
                    godina = Integer.parseInt(SGodinaProizvodnje);
                    ValueGodina = true;
                }
                catch(Exception e){
                    ValueGodina = false;
                }
                try
                {
                    zapremina = Integer.parseInt(SzapreminaCm3);
                    ValueZapremina = true;

                }
                catch(Exception e)
                {
                    ValueZapremina=false;
                }

                // Years from 1900 through the current calendar year are accepted, inclusive at
                // both ends.
                if(godina <1900 || godina>Calendar.getInstance().get(Calendar.YEAR)){
                    ValueGodina = false;
                }
                // Volumes from 250 to 8000 inclusive pass: "249" and "8001" fail, while "250"
                // passes.
                if(zapremina<250 || zapremina>8000){
                    ValueZapremina = false;
                }
                Boolean value1 = checkBox.isChecked();
                Boolean value2 = checkBox2.isChecked();
                Boolean value3 = checkBox3.isChecked();
                Boolean value4 = checkBox4.isChecked();
                Boolean value5 = checkBox5.isChecked();


                // The empty test looks at the unstripped text, so a field of only spaces passes
                // it. It then strips to "", fails to parse, and produces the year or volume dialog
                // instead.
                if (editText.getText().toString().equals("") || editText2.getText().toString().equals("")) {
                    Dialog dialog2 = Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields));
                    dialog2.show();
                    // Each error branch hides the result layout but leaves the activity's step
                    // unchanged; only the success branch writes the step.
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
                            Dialog dialog2 = Globals.getErrorDialog(getActivity(), getString(R.string.nelegalna_zapremina_putnicko));
                            dialog2.show();
                            if (lay.getVisibility() == View.VISIBLE) {
                                lay.setVisibility(View.GONE);
                            }
                        }else {
                            ((RegistracijaActivity)getActivity()).setStep(1);
                            // With the step just set to 1, a later rebuild of this view starts
                            // with the layout visible. The scroll is posted so it runs after the
                            // layout has been measured, then moves 400 pixels down.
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
