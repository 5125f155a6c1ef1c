/*
 * Shows the sign-up step for the applicant's personal data, prefills it from Keystore and checks
 * it before moving on. onViewCreated binds the views, fills the gender spinner, prefills the
 * fields, wires the activity-level next button and sets up one DatePickerDialog seeded from any
 * prefilled birth date. Both the next button and licniPodaciSljedeciKorak run the same checks:
 * every direct EditText child of the data layout must be non-empty, and then the email must be
 * valid. On success a UclaniSeLicniPodaci is stored on UclaniSeFragmentActivity and the
 * package-selection fragment is opened. The fragment is its own OnDateSetListener, so picked dates
 * are written back into the birth date field.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.Keystore.Key;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Licni podaci ("Uclani Se")
 */
public class LicniPodaciUclaniSeFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Assigned in populateFields and read only there.
     */
    private Keystore keyStore;
    /**
     * Built once by initDatePickerDialog at the end of onViewCreated and reused by every click on
     * the birth date field.
     */
    DatePickerDialog dialog;

	Spinner pol;
	EditText imePrezime;
	EditText datumRodjenja;
	EditText emailAdresa;
	EditText adresaStanovanja;
	EditText gradMjesto;
	EditText telefon;
	EditText clanskiBroj;

	/**
	 * Created in onCreateView and reused by licniPodaciSljedeciKorak, which shows each one only
	 * when it is not already on screen.
	 */
	AlertDialog dlgPraznaPolja = null;
	AlertDialog dlgEmailAdresa = null;

	/**
	 * Matches the pattern that SimpleDateFormat parses in initDatePickerDialog, so a date written
	 * by onDateSet can be read back; for example 5 March 1990 becomes 05.03.1990.
	 */
	private DateTimeFormatter dateOfBirthFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.");

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.licni_podaci_uclani_se_fragment, container, false);

		System.out.println("onCreateView Page1Fragment");

		dlgPraznaPolja = Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields));
		dlgEmailAdresa = Globals.getErrorDialog(getActivity(), "Unešena e-mail adresa nije ispravna.");

        return view;
    }


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		System.out.println("onViewCreated Page1Fragment");

		// The next button is looked up through the activity rather than the fragment's own view,
		// so it lives in the activity's layout.
		Button btnNext = (Button) getActivity().findViewById(R.id.btnLicniPodaciSljedeciKorak);
		pol = (Spinner) getView().findViewById(R.id.spUclaniSeLicniPodaciSpol);
		imePrezime = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciImePrezime);
		datumRodjenja = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciDatumRodjenja);
		emailAdresa = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciEmailAdresa);
		adresaStanovanja = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciAdresaStanovanja);
		gradMjesto = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciGradMjesto);
		telefon = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciTelefon);
		clanskiBroj = (EditText) getView().findViewById(R.id.etUclaniSeLicniPodaciClanskiBroj);

		// populateFields runs before initDatePickerDialog, so a prefilled birth date can seed the
		// picker.
		populateSpinner();

		populateFields();
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideKeyboard(v);
				// Only direct EditText children of this layout are checked for emptiness; the
				// spinner and any nested fields are not.
				ViewGroup layout = (ViewGroup) getView().findViewById(R.id.layoutUclaniSeLicniPodaci);
				ViewGroup mainLayout = (ViewGroup) getView().findViewById(R.id.layoutMainUclaniSeLicniPodaci);
				mainLayout.setFocusableInTouchMode(false);


				// The email is checked only after all fields pass, so one click shows at most one
				// error dialog; empty fields also get an inline error through setError.
				if (validateNotNullAllInViewGroup(layout, getString(R.string.not_null_msg))) {

					if (ValidatorUtils.isValidEmail(emailAdresa.getText())) {

						UclaniSeLicniPodaci uclaniSeLicniPodaci = new UclaniSeLicniPodaci();
						uclaniSeLicniPodaci.setPol(pol.getSelectedItem().toString());
						uclaniSeLicniPodaci.setImePrezime(imePrezime.getText().toString());
						uclaniSeLicniPodaci.setDatumRodjenja(datumRodjenja.getText().toString());
						uclaniSeLicniPodaci.setEmail(emailAdresa.getText().toString());
						uclaniSeLicniPodaci.setAdresaStanovanja(adresaStanovanja.getText().toString());
						uclaniSeLicniPodaci.setGradMjesto(gradMjesto.getText().toString());
						uclaniSeLicniPodaci.setTelefon(telefon.getText().toString());
						uclaniSeLicniPodaci.setClanskiBroj(clanskiBroj.getText().toString());

						((UclaniSeFragmentActivity) getActivity()).setUclaniSeLicniPodaci(uclaniSeLicniPodaci);

						((UclaniSeFragmentActivity) getActivity()).sljedeciFragment(1, new OdabirPaketaUclaniSeFragment());
					} else{
						// Unlike licniPodaciSljedeciKorak, this handler builds a new error dialog
						// on each failure instead of reusing the stored ones.
						Globals.getErrorDialog(getActivity(), "Unešena e-mail adresa nije ispravna.").show();
					}
				} else{
					Globals.getErrorDialog(getActivity(), getString(R.string.populateNotNullFields)).show();
				}
			}
		});

		// DatePicker
		datumRodjenja.setKeyListener(null);
		// With no key input and no focus, the field can only be set through the date picker.
		datumRodjenja.setFocusable(false);
		datumRodjenja.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDatePickerSpinnerFragment();
			}
		});
		initDatePickerDialog();
	}

	/**
	 * Starts the picker on today's date, or on the date already in the field when it parses with
	 * the dd.MM.yyyy. pattern. A parse failure is swallowed and today's values stay, because year,
	 * month and day are only overwritten after a successful parse.
	 */
	private void initDatePickerDialog() {
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (datumRodjenja.getText().toString().length() > 0) {
			String sDate = datumRodjenja.getText().toString();

			DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy.");
			try {
				c.setTime(simpleDateFormat.parse(sDate));

				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);

			} catch (Exception ignored) {
			}
		}


		// Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so month is
		// passed unchanged.
		dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog, this, year, month, day);
	}

	private void showDatePickerSpinnerFragment() {
		dialog.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// DatePicker reports a zero-based month while LocalDate wants 1 to 12, hence the +1; for
		// example month 2 and day 5 of 1990 give 1990-03-05, shown as 05.03.1990.
		LocalDate selectedDate = LocalDate.of(year, month + 1, dayOfMonth);
		datumRodjenja.setText(getDateOfBirthString(selectedDate));
	}

	private String getDateOfBirthString(LocalDate date) {
		// Returns an empty string for a null date; onDateSet always passes a real date.
		return date != null ? date.format(dateOfBirthFormatter) : "";
	}

	private void populateSpinner() {

		// Looks the spinner up by the same id as pol, so the adapter goes onto that same spinner.
		Spinner spinner = (Spinner) getView().findViewById(R.id.spUclaniSeLicniPodaciSpol);

        // Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.ClanstvoSpolArray, R.layout.custom_spinner2);

        // Specify the layout to use when the list of choices appears
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
		spinner.setAdapter(spinnerAdapter);

	}




	/**
	 * Checks every direct EditText child without stopping at the first empty one, so each empty
	 * field gets its own error mark. For example, three empty fields get three marks and the
	 * result is false. Nested layouts are not descended into.
	 */
	private boolean validateNotNullAllInViewGroup(ViewGroup parent, String errorMsg) {

		boolean valid = true;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);

			if (child instanceof EditText) {
				if (!validateNotNullEditText((EditText) child, errorMsg)) {
					valid = false;
				}
			}
		}
		return valid;
	}

	private boolean validateNotNullEditText(EditText editText, String errorMsg) {

		// Whitespace counts as filled, because only a zero-length string is treated as empty.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			styleNullField(editText, errorMsg);
			return false;
		} else {
			return true;
		}
	}

	private void styleNullField(EditText editText, String errorMsg) {

		editText.setError(errorMsg);
	}

	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Name, email and phone are always prefilled; birth date, address, city and member number are
	 * prefilled only when IS_CLAN is true. The name is IME and PREZIME joined by a space, so with
	 * both missing the field holds one space, which the emptiness check counts as filled.
	 */
	private void populateFields() {

		keyStore = Keystore.getInstance(getActivity());

		imePrezime.setText(keyStore.getString(Key.IME, "") + " " + keyStore.getString(Key.PREZIME, ""));
		emailAdresa.setText(keyStore.getString(Key.MAIL, ""));
		telefon.setText(keyStore.getString(Key.TELEFON, ""));
		if (keyStore.getBoolean(Key.IS_CLAN, false)) {
			datumRodjenja.setText(keyStore.getString(Key.DATUM_RODJENJA, ""));

			// The stored date is converted to the display pattern, and the converted text replaces
			// it only when the conversion returns something non-empty; otherwise the stored text
			// stays.
			String dateConverted = Globals.convertDateWSFormatToClientFormat(datumRodjenja.getText().toString());
			if (dateConverted.length() > 0) {
				datumRodjenja.setText(dateConverted);
			}
			adresaStanovanja.setText(keyStore.getString(Key.ADRESA, ""));
			gradMjesto.setText(keyStore.getString(Key.GRAD, ""));
			clanskiBroj.setText(keyStore.getString(Key.CLANSKI_BROJ, ""));
		}
	}

	/**
	 * Runs the same checks as the next button for callers outside the fragment and reports the
	 * outcome: true once the data is stored and navigation is requested, false on any failure.
	 * korak picks the step index passed to sljedeciFragment, 1 when true and 2 when false, with
	 * the package-selection fragment in both cases. It needs the fragment's view to exist, since
	 * it calls getView.
	 */
	public boolean licniPodaciSljedeciKorak(boolean korak) {
		hideKeyboard(getView());
		ViewGroup layout = (ViewGroup) getView().findViewById(R.id.layoutUclaniSeLicniPodaci);
		ViewGroup mainLayout = (ViewGroup) getView().findViewById(R.id.layoutMainUclaniSeLicniPodaci);
		mainLayout.setFocusableInTouchMode(false);


		if (validateNotNullAllInViewGroup(layout, getString(R.string.not_null_msg))) {
			System.out.println("usao");

			if (ValidatorUtils.isValidEmail(emailAdresa.getText())) {

				UclaniSeLicniPodaci uclaniSeLicniPodaci = new UclaniSeLicniPodaci();
				uclaniSeLicniPodaci.setPol(pol.getSelectedItem().toString());
				uclaniSeLicniPodaci.setImePrezime(imePrezime.getText().toString());
				uclaniSeLicniPodaci.setDatumRodjenja(datumRodjenja.getText().toString());
				uclaniSeLicniPodaci.setEmail(emailAdresa.getText().toString());
				uclaniSeLicniPodaci.setAdresaStanovanja(adresaStanovanja.getText().toString());
				uclaniSeLicniPodaci.setGradMjesto(gradMjesto.getText().toString());
				uclaniSeLicniPodaci.setTelefon(telefon.getText().toString());
				uclaniSeLicniPodaci.setClanskiBroj(clanskiBroj.getText().toString());

				((UclaniSeFragmentActivity) getActivity()).setUclaniSeLicniPodaci(uclaniSeLicniPodaci);
				if (korak) {
					((UclaniSeFragmentActivity) getActivity()).sljedeciFragment(1, new OdabirPaketaUclaniSeFragment());
					return true;
				} else {
					((UclaniSeFragmentActivity) getActivity()).sljedeciFragment(2, new OdabirPaketaUclaniSeFragment());
					return true;
				}
			} else {

				// The reused dialog is shown only when it is not already on screen, so repeated
				// calls while it is open don't stack another one.
				if (dlgEmailAdresa != null && !dlgEmailAdresa.isShowing()) {
					dlgEmailAdresa.show();
				}

				return false;

			}
		} else {

			if (dlgPraznaPolja != null && !dlgPraznaPolja.isShowing()) {
				dlgPraznaPolja.show();

			}
			return false;
		}

	}
}
