/*
 * Builds the freight-vehicle registration form: two spinners with fixed choices, four numeric text
 * fields, seven checkboxes, a collapsible info card and a submit button. On submit, the four
 * fields are stripped of spaces, parsed and range-checked, and at most one error dialog is shown,
 * in a fixed priority. Success records step 1 on the host RegistracijaActivity and reveals the
 * result layout. That recorded step is read again whenever the view is created, so the revealed
 * layout comes back when the view is rebuilt. The host activity must be a RegistracijaActivity,
 * since it is cast without a check.
 */
package ba.bstelecom.ba.bihamkapp.presentation.registracija;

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

public class TeretVozilaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("TeretVozilaFragment");

        View root = inflater.inflate(R.layout.teretna_vozila, container, false);

        // Choices are fixed in code. They are shown with the custom_spinner row layout when the
        // spinner is closed and with a one-line platform layout in the dropdown.
        String[] vrste_vozila = new String[]{
                "Prva registracija",
                "Produžena registracija",
                "Promjena vlasništva",
        };

        final Spinner spinner1 = (Spinner) root.findViewById(R.id.spinner1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, vrste_vozila);
        adapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner1.setAdapter(adapter);

        String[] namjena_tezinska = new String[]{
                "N1",
                "N2",
                "N3",
        };

        final Spinner spinner2 = (Spinner) root.findViewById(R.id.spinner2);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                R.layout.custom_spinner, namjena_tezinska);
        adapter1
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner2.setAdapter(adapter1);

        final EditText editTextZapremina = (EditText) root
                .findViewById(R.id.editText);
        final EditText editTextTezinski = (EditText) root
                .findViewById(R.id.editText1);
        final EditText editTextNajveca = (EditText) root
                .findViewById(R.id.editText2);
        final EditText editTextGodina = (EditText) root
                .findViewById(R.id.editText3);
        final CheckBox chkEuro1 = (CheckBox) root.findViewById(R.id.checkBox1);
        final CheckBox chkEuro2 = (CheckBox) root.findViewById(R.id.checkBox2);
        final CheckBox chkEuro3 = (CheckBox) root.findViewById(R.id.checkBox3);
        final CheckBox chkEuro4 = (CheckBox) root.findViewById(R.id.checkBox4);
        final CheckBox chkEuro5 = (CheckBox) root.findViewById(R.id.checkBox5);
        final CheckBox chkEuro6 = (CheckBox) root.findViewById(R.id.checkBox6);
        final CheckBox chkSmart = (CheckBox) root.findViewById(R.id.checkBox7);

        final Button buttonSubmit = (Button) root
                .findViewById(R.id.btnTeretnaVozilaIzracunajRegistraciju);

        final LinearLayout layout_izracunaj3 = (LinearLayout) root.findViewById(R.id.layout_izracunaj3);

        // Re-shows the result layout when an earlier submit already succeeded, because the step
        // set by setPendingStep(1) in the submit handler is kept by the activity, not by this
        // view; otherwise the layout keeps the visibility the XML gives it.
        if (((RegistracijaActivity) getActivity()).getPendingStep() == 1)
            layout_izracunaj3.setVisibility(View.VISIBLE);

        final ImageView groupIndicator = (ImageView) root.findViewById(R.id.groupIndicator);
        final ImageView openGroupIndicator = (ImageView) root.findViewById(R.id.openGroupIndicator);
        final LinearLayout info = (LinearLayout) root.findViewById(R.id.info);
        final CardView info3btn = (CardView) root.findViewById(R.id.card_view3);

        // Toggles the info section between GONE and VISIBLE and swaps the two indicator images so
        // one of them matches the current state; any visibility other than GONE, including
        // INVISIBLE, is treated as open.
        info3btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info.getVisibility() == View.GONE) {
                    info.setVisibility(View.VISIBLE);
                    groupIndicator.setVisibility(View.GONE);
                    openGroupIndicator.setVisibility(View.VISIBLE);
                } else {
                    info.setVisibility(View.GONE);
                    openGroupIndicator.setVisibility(View.GONE);
                    groupIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

        // Add a listener to button
        buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String vrsta_vozila = spinner1.getSelectedItem().toString();
                String namjena = spinner2.getSelectedItem().toString();
                String zapremina = editTextZapremina.getText().toString();
                String tezinski = editTextTezinski.getText().toString();
                String najveca = editTextNajveca.getText().toString();
                String godina = editTextGodina.getText().toString();

                // Only plain spaces are removed, so "1 500" parses as 1500, while tabs or other
                // separators still make parsing fail.
                zapremina = zapremina.replace(" ", "");
                tezinski = tezinski.replace(" ", "");
                najveca = najveca.replace(" ", "");
                godina = godina.replace(" ", "");

                // Each flag becomes false when Integer.parseInt throws, which happens for an empty
                // string, non-digit characters, or a value beyond the int range such as
                // "3000000000".
                Boolean zapremina_valid = true;
                Boolean mgp_valid = true;
                Boolean mm_valid = true;
                Boolean godina_valid = true;
                try {
                    // parse to integer
                    godina_valid = true;
                    Integer provjera_godine = Integer.parseInt(godina);

                } catch (Exception e) {
                    // if parsing failed
                    godina_valid = false;
                }
                try {
                    // parse to integer
                    zapremina_valid = true;
                    Integer provjera_zapremine = Integer.parseInt(zapremina);
                } catch (Exception e) {
                    // if parsing failed
                    zapremina_valid = false;
                }
                try {
                    // parse to integer
                    mgp_valid = true;
                    Integer provjera_mgp = Integer.parseInt(tezinski);
                } catch (Exception e) {
                    // if parsing failed
                    mgp_valid = false;
                }
                try {
                    // parse to integer
                    mm_valid = true;
                    Integer provjera_mm = Integer.parseInt(najveca);
                } catch (Exception e) {
                    // if parsing failed
                    mm_valid = false;
                }

                // Range checks run only for fields that already parsed, so the repeated parseInt
                // calls here cannot throw. The maximum mass must be at least 500 with no upper
                // bound, and a year passes from 1900 through the device calendar's current year
                // inclusive.
                if (mm_valid)
                    if (Integer.parseInt(najveca) < 500)
                        mm_valid = false;
                if (godina_valid) {
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    if (Integer.parseInt(godina) < 1900
                            || Integer.parseInt(godina) > year) {
                        godina_valid = false;
                    }
                }

                // The volume must lie in 1400..9999 inclusive: 1399 and 10000 fail, 1400 and 9999
                // pass. The tezinski field is only checked for being an integer.
                if (zapremina_valid)
                    if (Integer.parseInt(zapremina) < 1400
                            || Integer.parseInt(zapremina) > 9999)
                        zapremina_valid = false;

                Boolean euro1 = chkEuro1.isChecked();
                Boolean euro2 = chkEuro2.isChecked();
                Boolean euro3 = chkEuro3.isChecked();
                Boolean euro4 = chkEuro4.isChecked();
                Boolean euro5 = chkEuro5.isChecked();
                Boolean euro6 = chkEuro6.isChecked();
                Boolean smart = chkSmart.isChecked();

                // Emptiness is checked on the raw text, before spaces are stripped, so a field
                // holding only spaces passes here, then fails parsing and gets a format error
                // dialog rather than the fill-in-all-fields one.
                if (!editTextZapremina.getText().toString().equals("")
                        && !editTextTezinski.getText().toString().equals("")
                        && !editTextNajveca.getText().toString().equals("")
                        && !editTextGodina.getText().toString().equals("")) {
                    // Errors are reported in priority order (volume, then either mass field, then
                    // year), so only the first failing check produces a dialog; every failure also
                    // hides the result layout so it is not left visible after invalid input.
                    if (zapremina_valid == false) {
                        Globals.getErrorDialog(
                                getActivity(),
                                getString(R.string.nelegalna_zapremina_teretno))
                                .show();

                        if (layout_izracunaj3.getVisibility() == View.VISIBLE) {

                            layout_izracunaj3.setVisibility(View.GONE);

                        }
                    } else if (mm_valid == false || mgp_valid == false) {
                        Globals.getErrorDialog(
                                getActivity(),
                                getString(R.string.nelegalna_maksimalna_masa))
                                .show();

                        if (layout_izracunaj3.getVisibility() == View.VISIBLE) {

                            layout_izracunaj3.setVisibility(View.GONE);

                        }
                    } else if (godina_valid == false) {
                        Globals.getErrorDialog(
                                getActivity(),
                                getString(R.string.nelegalna_godina)).show();

                        if (layout_izracunaj3.getVisibility() == View.VISIBLE) {

                            layout_izracunaj3.setVisibility(View.GONE);

                        }
                    } else {
                        ((RegistracijaActivity) getActivity())
                                .setPendingStep(1);

                        // Paired with the setPendingStep(1) call just above, which lets the check
                        // at view creation show this layout again when the view is rebuilt.
                        layout_izracunaj3.setVisibility(View.VISIBLE);

                        final ScrollView sc = (ScrollView) root.findViewById(R.id.scroll);
                        // The scroll is posted so it runs after the next layout pass has measured
                        // the newly visible layout; it then scrolls down by 400 pixels.
                        sc.post(new Runnable() {
                            @Override
                            public void run() {
                                sc.smoothScrollBy(0, 400);
                            }
                        });
                    }
                } else {
                    // Reached when any of the four raw fields is empty.
                    Globals.getErrorDialog(
                            getActivity(),
                            getString(R.string.populateNotNullFields))
                            .show();

                    if (layout_izracunaj3.getVisibility() == View.VISIBLE) {

                        layout_izracunaj3.setVisibility(View.GONE);

                    }
                }

            }

        });

        return root;
    }
}
