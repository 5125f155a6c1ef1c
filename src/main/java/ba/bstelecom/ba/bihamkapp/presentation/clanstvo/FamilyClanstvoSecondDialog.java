/*
 * Collects the contact details of one or two people who will share a family membership, stores
 * them on the hosting UclaniSeFragmentActivity and moves the wizard on to the payment-method step.
 * onCreateView binds the views and wires the radio buttons, the submit and cancel buttons and two
 * date pickers. onViewCreated then fills both spinners from one shared adapter, and onResume sizes
 * the dialog window. The submit handler validates person one, and validates person two only when
 * rbTwo is checked, before posaljiPodatke copies the fields into OsobaFamilyClanstvo objects. The
 * host activity must be a UclaniSeFragmentActivity, since both exit paths cast to it.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FamilyClanstvoSecondDialog extends DialogFragment {
    /**
     * Persons handed to the activity by posaljiPodatke; the list is created once per dialog
     * instance and only ever appended to.
     */
    ArrayList<OsobaFamilyClanstvo> osobe = new ArrayList<>();

    /**
     * rbOne hides the second person's section and rbTwo shows it; whether rbTwo is checked is the
     * only thing that decides if person two is validated and sent.
     */
    RadioButton rbOne;
    RadioButton rbTwo;

    Spinner     spinnerOne;
    EditText    imePrezimeOne;
    EditText    datumRodjenjaOne;
    EditText    emailOne;
    EditText    brojTelefonaOne;


    /**
     * Second person's fields; they are read only when rbTwo is checked, so anything typed here is
     * ignored after rbOne is chosen.
     */
    Spinner         spinnerTwo;
    EditText        imePrezimeTwo;
    EditText        datumRodjenjaTwo;
    EditText        emailTwo;
    EditText        brojTelefonaTwo;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.family_clanstvo_second_dialog, container, false);


        Button btnSljedeci = (Button) view.findViewById(R.id.btnFamilySecondDialogSljedeciKorak);
        final LinearLayout linearLayoutTwo = (LinearLayout) view.findViewById(R.id.layoutQuestionTwo);

        rbOne = (RadioButton) view.findViewById(R.id.rbFamilyOne);
        rbTwo = (RadioButton) view.findViewById(R.id.rbFamilyTwo);
        imePrezimeOne = (EditText) view.findViewById(R.id.etFamilyImePrezimeOne);
        datumRodjenjaOne = (EditText) view.findViewById(R.id.etFamilyDatumRodjenjaOne);
        emailOne = (EditText) view.findViewById(R.id.etEmailFamilyOne);
        brojTelefonaOne = (EditText) view.findViewById(R.id.etBrojTelefonaFamilyOne);

        imePrezimeTwo = (EditText) view.findViewById(R.id.etFamilyImePrezimeTwo);
        datumRodjenjaTwo = (EditText) view.findViewById(R.id.etDatumRodjenjaFamilyTwo);
        emailTwo = (EditText) view.findViewById(R.id.etEmailFamilyTwo);
        brojTelefonaTwo = (EditText) view.findViewById(R.id.etBrojTelefonaFamilyTwo);

        spinnerOne = (Spinner) view.findViewById(R.id.spinnerOne);
        spinnerTwo = (Spinner) view.findViewById(R.id.spinnerTwo);

        // Second person's section is shown only when two persons are chosen

        rbOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutTwo.setVisibility(View.GONE);
            }
        });

        rbTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutTwo.setVisibility(View.VISIBLE);
            }
        });

        btnSljedeci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: all four fields of
                // person one filled, person one's email valid, then, for two persons, the same
                // checks for person two and finally distinct spinner choices. Only one error
                // dialog is shown per click.
                System.out.println("buttonPos");
                // Popunjenost EditText polja
                if(imePrezimeOne.getText().length() > 0 && datumRodjenjaOne.getText().length() > 0
                        && emailOne.getText().length() > 0 && brojTelefonaOne.getText().length() > 0) {
                    // Validnost emaila
                    if(ValidatorUtils.isValidEmail(emailOne.getText())){

                        // Person two is validated only when rbTwo is checked; otherwise the else
                        // branch submits person one alone.
                        if(rbTwo.isChecked()){
                            if(imePrezimeTwo.getText().length() > 0 && datumRodjenjaTwo.getText().length() > 0
                                    && emailTwo.getText().length() > 0 && brojTelefonaTwo.getText().length() > 0) {

                                if(ValidatorUtils.isValidEmail(emailTwo.getText())) {

                                    // Both spinners share one adapter, so equal selected items
                                    // mean the same role was picked twice; the choice is rejected
                                    // and the dialog stays open for correction.
                                    if (spinnerOne.getSelectedItem().equals(spinnerTwo.getSelectedItem())) {
                                        Globals.getErrorDialog(getActivity(), "Unijeli ste istu osobu sa kojom želite podijeliti članstvo: " + spinnerOne.getSelectedItem()).show();

                                    } else {
                                        posaljiPodatke();
                                    }


                                }else{
                                    Globals.getErrorDialog(getActivity(),"Unešena e-mail adresa: "+emailTwo.getText()+" nije ispravna!").show();
                                }

                            }else{
                                Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields)).show();
                            }
                        } else {
                            posaljiPodatke();
                        }
                    }else{
                        Globals.getErrorDialog(getActivity(),"Unešena e-mail adresa: "+emailOne.getText()+" nije ispravna!").show();
                    }
                }else{

                   Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields)).show();
                }
            }
        });

        Button btnOdustani = (Button) view.findViewById(R.id.btnFamilySecondDialogOdustani);
        btnOdustani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and still moves the wizard to step 2, but it never
                // calls setListaFamilyOsoba, so no family persons are stored.
                dismiss();
                ((UclaniSeFragmentActivity) getActivity()).sljedeciFragment(2, new NacinPlacanjaUclaniSeFragment());
            }
        });

        // DatePicker
        datumRodjenjaOne = (EditText) view.findViewById(R.id.etFamilyDatumRodjenjaOne);
        // Removing the key listener and focusability keeps the birth date fields from being typed
        // into, so their text only comes from the date pickers in the display pattern.
        datumRodjenjaOne.setKeyListener(null);
        datumRodjenjaTwo = (EditText) view.findViewById(R.id.etDatumRodjenjaFamilyTwo);
        datumRodjenjaTwo.setKeyListener(null);

        datumRodjenjaOne.setFocusable(false);
        datumRodjenjaTwo.setFocusable(false);

        // The dialog is built once with an empty title, and each click on the field shows that
        // same instance.
        final AlertDialog builderOne = Globals.getDatepickerDialogBuilder(getActivity(), "", new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker view, final int year, final int month,
                                  final int day) {
                Calendar newdate = Calendar.getInstance();
                // Calendar.set takes a zero-based month, as DatePicker reports it, so the month is
                // passed through unchanged; for example year 1990, month 2, day 5 formats to
                // 05.03.1990.
                newdate.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat(getDateOfBirthDisplayPattern(), Locale.getDefault());
                String date = sdf.format(newdate.getTime());
                datumRodjenjaOne.setText(date);
            }
        });

        datumRodjenjaOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                builderOne.show();
            }
        });

        // Mirrors builderOne but writes the picked date into datumRodjenjaTwo.
        final AlertDialog builderTwo = Globals.getDatepickerDialogBuilder(getActivity(), "", new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker view, final int year, final int month,
                                  final int day) {
                Calendar newdate = Calendar.getInstance();
                newdate.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat(getDateOfBirthDisplayPattern(), Locale.getDefault());
                String date = sdf.format(newdate.getTime());
                datumRodjenjaTwo.setText(date);
            }
        });

        datumRodjenjaTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                builderTwo.show();
            }
        });


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinners are filled here, after onCreateView has assigned spinnerOne and spinnerTwo.
        populateSpinner(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is sized only when the fragment is shown as a dialog; when it is embedded,
        // there is no dialog window to size.
        if(getShowsDialog()) {
            DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
            // Taking the minimum gives the same width in portrait and landscape, for example 1080
            // for a 1080x2340 screen and for its rotated 2340x1080.
            int devWidth = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
            int devHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width is the shorter screen side, height wraps the content
            getDialog().getWindow().setLayout(devWidth, devHeight);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Both spinners get the same adapter, so their item lists are identical; the equality check in
     * the submit handler relies on that.
     */
    private void populateSpinner(View view) {

        // Create an ArrayAdapter using the string array and a default spinner layout

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.FamilyClanstvoOsobaArray, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerOne.setAdapter(spinnerAdapter);
        spinnerTwo.setAdapter(spinnerAdapter);

    }

    /**
     * Copies person one, and then person two if rbTwo is checked, into new OsobaFamilyClanstvo
     * objects in that order. It hands the list to the activity, closes the dialog and opens the
     * payment-method fragment as step 2. It is called only after the submit handler's checks pass,
     * so every copied text field has length above zero.
     */
    private void posaljiPodatke(){
        OsobaFamilyClanstvo osoba = new OsobaFamilyClanstvo();

        osoba.setOsoba(spinnerOne.getSelectedItem().toString());
        osoba.setImePrezime(imePrezimeOne.getText().toString());
        osoba.setDatumRođenja(datumRodjenjaOne.getText().toString());
        osoba.setEmailAdresa(emailOne.getText().toString());
        osoba.setKontaktTelefon(brojTelefonaOne.getText().toString());

        osobe.add(osoba);

        if(rbTwo.isChecked()) {
            OsobaFamilyClanstvo osobaTwo = new OsobaFamilyClanstvo();

            osobaTwo.setOsoba(spinnerTwo.getSelectedItem().toString());
            osobaTwo.setImePrezime(imePrezimeTwo.getText().toString());
            osobaTwo.setDatumRođenja(datumRodjenjaTwo.getText().toString());
            osobaTwo.setEmailAdresa(emailTwo.getText().toString());
            osobaTwo.setKontaktTelefon(brojTelefonaTwo.getText().toString());

            osobe.add(osobaTwo);
        }

        ((UclaniSeFragmentActivity)getActivity()).setListaFamilyOsoba(osobe);
        dismiss();
        ((UclaniSeFragmentActivity)getActivity()).sljedeciFragment(2, new NacinPlacanjaUclaniSeFragment());
    }

    /**
     * Both date pickers use this pattern, and the trailing dot is part of it;
     * LicniPodaciUclaniSeFragment formats and parses birth dates with the same pattern.
     */
    private String getDateOfBirthDisplayPattern() {
        return "dd.MM.yyyy.";
    }


}
