/*
 * Runs the roadside-assistance screen, which offers three ways to get help: phone a help line,
 * send a prefilled SMS, or submit an assistance case to the CRM service. The SMS and case paths
 * read the saved vehicle list as JSON from default shared preferences and ask the user to pick a
 * vehicle in a dialog. The chosen vehicle's fields are copied into the Keystore, and the SMS body
 * and the AssistanceCase are both built from there. The case location comes from a second dialog
 * whose countries are fetched first and cities after, then cached in fields for later openings.
 * Coordinates come from the fused location client's last known location, which is requested each
 * time the vehicle dialog opens. The slanjeSMS flag tells that dialog's OK button whether to send
 * the SMS or the case.
 */
package ba.bstelecom.ba.bihamkapp.presentation.pomoc_na_cesti;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.CustomDialog;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.AssistanceCase;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.City;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.Country;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.glavni_meni.GlavniMeniActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.DodajVoziloActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.Vozilo;
import ba.bstelecom.ba.bihamkapp.services.GPSTracker;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationServices;
import org.norvevik.g.tasks.OnSuccessListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references and the state shared between the two dialogs, the click listeners and
 * the asynchronous network and location callbacks.
 */
public class PomocNaCestiActivity extends BaseActivity {

    TextView vrijeme, statusNaloga;
    EditText imePrezime, brojTelefona, opisProblema, mjesto, adresa;
    EditText nalogLokacija, nalogOpisProblema, nalogNapomena;
    LinearLayout layoutLokacijaOpisNapomena, layoutPozoviBihamk_1, layoutPozoviBihamk_2, layoutPomocNaCestiMain, layoutSMS;
    RelativeLayout layoutStatusNaloga;
    ScrollView scrollView;
    Button pozoviBiH, pozoviIno, btnPosaljiNalog;
    ImageView arrowDown;
    private Keystore keyStore;
    GPSTracker tracker;

    ProgressDialog progressDialog;

    /**
     * The most recently built vehicle or location dialog, shared so that callWSGetCities can show
     * it once the data arrives; onDestroy sets it to null so a late callback skips showing it.
     */
    AlertDialog dialog = null;
    ProgressBar pbPomoc;

    List<Vozilo> moja_vozila;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 1;

    /**
     * Coordinates kept as text. An empty string means no fix. They are filled by the success
     * callback in initLocation and reset to empty when that callback gets a null location.
     */
    String longitude = "";
    String latitude = "";

    /**
     * Tracks whether the second call panel is currently visible, so each tap on the first panel
     * flips it.
     */
    boolean isPozivShow = false;
    /**
     * Mode for the vehicle dialog's OK button: 1 sends the SMS, 0 submits the case. Callers set it
     * just before populateOdaberiVoziloDialog, and the SMS branch sets it back to 0.
     */
    private int slanjeSMS = 0;

    /**
     * Address and place as last saved from the location dialog, written back into its fields when
     * it reopens.
     */
    String adresaText, mjestoText;
    /**
     * Captured from the case form when the send button is pressed; posaljiNalog later appends the
     * coordinates to description.
     */
    String remark, description;

    ProgressBar pb_lokacija_loading;

    private CRMService crmService;

    /**
     * Country and city lists exactly as received from the service. filteredListDrzava holds the
     * same countries in the same order. filteredListGrad starts with every city and is later
     * narrowed to the cities of the selected country.
     */
    ArrayList<Country> listDrzavaWS = new ArrayList<>();
    ArrayList<City> listGradWS = new ArrayList<>();

    ArrayAdapter<City> adapterCities;
    ArrayAdapter<Country> adapterCountries;
    /**
     * Combined "address, place" text that is sent as the case address.
     */
    private String adresaSelected = "";
    /**
     * Positions in the filtered lists; -1 means nothing is chosen.
     */
    private int drzavaSelectedItem = -1;
    private int gradSelectedItem = -1;
    private String gradSelectedText = "";
    AutoCompleteTextView spinnerCities;
    Spinner spinnerCountries;
    private ArrayList<Country> filteredListDrzava = new ArrayList<>();
    private ArrayList<City> filteredListGrad = new ArrayList<>();
    /**
     * Counts the finished lookups: it becomes 1 after countries and 2 after cities. The country
     * listener filters cities only at 2.
     */
    private int populateFinished = 0;
    /**
     * Arms the country listener. It is false while a saved selection is being restored, so the
     * selection event raised by setting the adapter does not clear the saved city. The listener
     * sets it true after its first event.
     */
    private boolean firesItemChanged = false;

    /**
     * countryID and cityID go into the case. gradId is the id of the last clicked city and is set
     * to -1 when the country changes.
     */
    int countryID, cityID, gradId;

    /**
     * Once the user picks "Moje vozilo" in the missing-vehicle dialog, this stays true, and later
     * taps on the location field open the vehicle screen instead of the location dialog.
     */
    Boolean mojeVoziloClicked = false;
    Boolean errorWS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pomoc_na_cesti);
        pb_lokacija_loading = findViewById(R.id.pb_lokacija_loading);

        crmService = BihamkApp.get(this).getCrmService();

        // The tracker is only used here to read isGPSEnabled; when GPS is off the user is offered
        // the location settings.
        tracker = new GPSTracker(this);
        if (!tracker.isGPSEnabled) {
            showDialogGPSInfo();
        }

        // Keeps the soft keyboard hidden when the screen opens, even though it contains edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressDialog = Globals.getProgressDialogLoading(this);
        keyStore = Keystore.getInstance(this);

        layoutPomocNaCestiMain = (LinearLayout) findViewById(R.id.layoutPomocNaCestiMain);
        layoutPozoviBihamk_1 = (LinearLayout) findViewById(R.id.layoutPozoviBihamk_1);
        layoutPozoviBihamk_2 = (LinearLayout) findViewById(R.id.layoutPozoviBihamk_2);
        layoutLokacijaOpisNapomena = (LinearLayout) findViewById(R.id.layoutLokacijaOpisNapomena);
        layoutSMS = (LinearLayout) findViewById(R.id.layoutSMS);
        layoutStatusNaloga = (RelativeLayout) findViewById(R.id.layoutStatusNaloga);
        scrollView = (ScrollView) findViewById(R.id.scrollView_nalog);

        imePrezime = (EditText) findViewById(R.id.etImePrezimeGostPNC);
        brojTelefona = (EditText) findViewById(R.id.etBrojMobGostPNC);
        opisProblema = (EditText) findViewById(R.id.etOpisProblemaPNC);
        vrijeme = (TextView) findViewById(R.id.tvVrijemePNC);
        statusNaloga = (TextView) findViewById(R.id.tvStatusNaloga);

        nalogLokacija = (EditText) findViewById(R.id.etNalogLokacija);
        nalogOpisProblema = (EditText) findViewById(R.id.etNalogOpisProblema);
        nalogNapomena = (EditText) findViewById(R.id.etNalogNapomena);

        pbPomoc = (ProgressBar) findViewById(R.id.pbPomoc);
        // Tints the indeterminate spinner white.
        pbPomoc.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        arrowDown = (ImageView) findViewById(R.id.ivArrowDown);

        pozoviIno = (Button) findViewById(R.id.btnInoPoziv);
        pozoviBiH = (Button) findViewById(R.id.btnPozivBih);
        btnPosaljiNalog = (Button) findViewById(R.id.btnPosaljiNalog);

        // A filled location field reopens the dialog with the saved values and cached lists. An
        // empty field needs the network, because the dialog has to fetch countries and cities
        // first.
        nalogLokacija.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nalogLokacija.length() > 0) {
                    populateLokacijaNalogPodaciDialog();
                } else {
                    if (Globals.isNetworkAvailable(PomocNaCestiActivity.this)) {
                        checkMojeVoziloClicked();
                    } else {
                        AlertDialog dialog = Globals.getErrorDialog(PomocNaCestiActivity.this, getString(R.string.no_internet_connection_msg));
                        dialog.show();
                    }
                }
            }
        });

        // Each tap shows or hides the second call panel.
        layoutPozoviBihamk_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPozivShow) {
                    layoutPozoviBihamk_2.setVisibility(View.VISIBLE);
                    isPozivShow = true;
                } else {
                    layoutPozoviBihamk_2.setVisibility(View.GONE);
                    isPozivShow = false;
                }
            }
        });

        // A missing key leaves moja_vozila as it was. A null or empty list leads to the
        // missing-vehicle dialog. Otherwise the vehicle dialog opens in SMS mode.
        layoutSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Gson gson = new Gson();
                String json = mPrefs.getString("moja_vozila", null);
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Vozilo>, so
                // Gson builds Vozilo elements instead of plain maps.
                Type type = new TypeToken<ArrayList<Vozilo>>() {
                }.getType();
                if (json != null) {
                    moja_vozila = gson.fromJson(json, type);
                }

                if (moja_vozila != null) {
                    if (moja_vozila.size() == 0) {
                        showDialogMojeVozilo();
                    } else {
                        slanjeSMS = 1;
                        populateOdaberiVoziloDialog();
                    }
                } else {
                    showDialogMojeVozilo();
                }
            }
        });

        // Validation order: the location and description fields must be filled before the vehicle
        // list is checked.
        btnPosaljiNalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Gson gson = new Gson();
                String json = mPrefs.getString("moja_vozila", null);
                Type type = new TypeToken<ArrayList<Vozilo>>() {
                }.getType();
                // Starting from an empty list means a missing preference key leads to the
                // missing-vehicle dialog rather than a null list.
                moja_vozila = new ArrayList<>();

                if (json != null) {
                    moja_vozila = gson.fromJson(json, type);
                }

                if (nalogLokacija.length() == 0 || nalogOpisProblema.length() == 0) {
                    showErrorDialog(getString(R.string.populateNotNullFields));
                } else {

                    if (moja_vozila.size() == 0) {
                        showDialogMojeVozilo();
                    } else {
                        slanjeSMS = 0;
                        // The remark and description are captured now, because the vehicle
                        // dialog's OK button sends the case later.
                        remark = nalogNapomena.getText().toString();
                        description = nalogOpisProblema.getText().toString();
                        populateOdaberiVoziloDialog();
                    }
                }
            }
        });

        pozoviIno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall("+000 00 000 000");
            }
        });

        pozoviBiH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall("0000");
            }
        });

    }

    /**
     * Delegates to the Globals helper, passing this activity and the number unchanged.
     */
    private void makeCall(String phoneNumber) {
        Globals.provjeriDialPhoneNumber(PomocNaCestiActivity.this, phoneNumber);
    }

    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a toast when the call permission is denied or the request was cancelled, which leaves
     * grantResults empty. A grant needs no further action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MAKE_CALL_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Aplikaciji nije dozvoljena uspostava poziva.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Precondition: moja_vozila is non-empty, which both callers check, so the spinner always has
     * a selectable row. Each label reads "brand - model (registration)", for example "A - B (X1)".
     */
    private void populateOdaberiVoziloDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.customodaberivozilo, null);

        final Spinner spinnerVozila = (Spinner) view.findViewById(R.id.spinnerVozila);

        Button buttonCancel = (Button) view.findViewById(R.id.buttonOdustani);
        Button buttonOk = (Button) view.findViewById(R.id.buttonOK);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < moja_vozila.size(); i++) {
            list.add(moja_vozila.get(i).getMarka() + " - " + moja_vozila.get(i).getModel() + " (" + moja_vozila.get(i).getRegistracija() + ")");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVozila.setAdapter(adapter);

        builder.setView(view);
        dialog = builder.create();
        dialog.setTitle("Odaberite trenutno vozilo:");

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The location lookup starts when the dialog opens, so the asynchronous last-location
        // result can arrive before OK is pressed. If OK comes first, the coordinates may still be
        // empty or left over from an earlier lookup.
        initLocation();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner position indexes moja_vozila directly, because the labels were built
                // in the same order.
                Vozilo voziloOdabrano = moja_vozila.get(spinnerVozila.getSelectedItemPosition());

                // All the vehicle fields are written in one edit/saveChanges batch. The SMS body
                // below and posaljiNalog both read the vehicle from the Keystore, so this must
                // happen before either of them.
                keyStore.edit();
                keyStore.put(Keystore.Key.IS_MOJE_VOZILO_FILLED, true);
                keyStore.put(Keystore.Key.ID_MARKA_VOZILA, voziloOdabrano.getMarka_id());
                keyStore.put(Keystore.Key.ID_MODEL_VOZILA, voziloOdabrano.getModel_id());
                keyStore.put(Keystore.Key.MARKA_VOZILA, voziloOdabrano.getMarka());
                keyStore.put(Keystore.Key.MODEL_VOZILA, voziloOdabrano.getModel());
                keyStore.put(Keystore.Key.VRSTA_GORIVA_ID, voziloOdabrano.getGorivo_id());
                keyStore.put(Keystore.Key.VRSTA_GORIVA, voziloOdabrano.getGorivo());
                keyStore.put(Keystore.Key.BROJ_REG_OZN, voziloOdabrano.getRegistracija());
                keyStore.put(Keystore.Key.GOD_PROIZV, voziloOdabrano.getGodinaProizvodnje());
                keyStore.put(Keystore.Key.BOJA_VOZILA, voziloOdabrano.getBoja());
                keyStore.saveChanges();

                if (slanjeSMS == 1) {

                    // The location is written longitude first. For example, longitude "18.41" and
                    // latitude "43.86" give "18.41, 43.86". If either value is missing, the
                    // location becomes empty instead of a lone comma.
                    String lokacija = longitude + ", " + latitude;
                    if (longitude.length() == 0 || latitude.length() == 0) {
                        lokacija = "";
                    }

                    // ACTION_SENDTO with an smsto URI opens a messaging app with the body
                    // prefilled in the "sms_body" extra; the user still sends it. If no app
                    // handles the intent, ActivityNotFoundException is caught and a toast is
                    // shown.
                    Uri uri = Uri.parse("smsto:0000000000000");
                    Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    smsSIntent.putExtra("sms_body", "Prez: " + keyStore.getString(Keystore.Key.PREZIME, "") +
                            "\nIme:" + keyStore.getString(Keystore.Key.IME, "") +
                            "\nCl. br.:" + keyStore.getString(Keystore.Key.CLANSKI_BROJ, "") +
                            "\nVozilo:" + keyStore.getString(Keystore.Key.MARKA_VOZILA, "") + "-" + keyStore.getString(Keystore.Key.MODEL_VOZILA, "") +
                            "\nReg:" + keyStore.getString(Keystore.Key.BROJ_REG_OZN, "") +
                            "\nGod:" + keyStore.getInt(Keystore.Key.GOD_PROIZV, 0) +
                            "\nGorivo:" + keyStore.getString(Keystore.Key.VRSTA_GORIVA, "") +
                            "\nBoja:" + keyStore.getString(Keystore.Key.BOJA_VOZILA, "") +
                            "\nLok: " + lokacija);

                    try {
                        startActivity(smsSIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(PomocNaCestiActivity.this,
                                "SMS poruka nije poslana! Molimo Vas pokušajte kasnije!", Toast.LENGTH_SHORT).show();
                    }
                    // Resets the mode so the next OK defaults to submitting a case.
                    slanjeSMS = 0;

                } else {
                    // The form fields are checked again at confirm time, because they are read
                    // when the case is built.
                    if (nalogLokacija.length() > 0 && nalogOpisProblema.length() > 0) {

                        if (keyStore.getBoolean(Keystore.Key.IS_MOJE_VOZILO_FILLED, true)) {
                            // Hides the form, shows the status panel on a yellow background, and
                            // then sends. posaljiNalog's callback writes the result text into that
                            // panel.
                            imePrezime.setVisibility(View.GONE);
                            brojTelefona.setVisibility(View.GONE);
                            opisProblema.setVisibility(View.GONE);
                            btnPosaljiNalog.setVisibility(View.GONE);
                            layoutStatusNaloga.setVisibility(View.VISIBLE);
                            arrowDown.setVisibility(View.GONE);
                            layoutLokacijaOpisNapomena.setVisibility(View.GONE);
                            scrollView.setBackgroundColor(getResources().getColor(R.color.colorYellow));

                            posaljiNalog();
                        } else {
                            //prikazi dialog da je potrebno izabrati vozilo u Mojim vozilima
                            showDialogMojeVozilo();
                        }
                    } else {
                        showErrorDialog(getString(R.string.populateNotNullFields));
                    }
                }

                // Runs on every branch, so the vehicle dialog always closes after OK.
                dialog.dismiss();
            }
        });

        //PrikažiAlertniDijalog
        dialog.show();
    }

    /**
     * Each call inflates a new layout and reassigns the spinner and edit-field fields to it. The
     * populate methods and listeners therefore always act on the latest dialog. The dialog is
     * shown here only when cached data exists; otherwise callWSGetCities shows it.
     */
    private void populateLokacijaNalogPodaciDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nalog_lokacija_dialog, null);

        spinnerCountries = (Spinner) view.findViewById(R.id.spinnerNalogLokacijeCountries);
        spinnerCities = (AutoCompleteTextView) view.findViewById(R.id.spinnerNalogLokacijeCities);
        adresa = (EditText) view.findViewById(R.id.etNalogLokacija);
        mjesto = (EditText) view.findViewById(R.id.etNalogMjesto);

        Button buttonCancel = (Button) view.findViewById(R.id.btnNalogLokacijeOdustani);
        Button buttonSave = (Button) view.findViewById(R.id.btnNalogLokacijeSacuvaj);

        builder.setView(view);
        dialog = builder.create();
        dialog.setTitle("Unesite Vašu lokaciju");

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firesItemChanged = false;
                dialog.dismiss();
            }
        });

        // Opens the city dropdown on focus, so the filtered cities are listed without typing.
        spinnerCities.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerCities.showDropDown();
                }
            }
        });

        // Adapter items are City objects. The click records the city's text, its id, and its
        // position in filteredListGrad; the position is used to decide whether a city appears in
        // the location text.
        this.spinnerCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gradSelectedText = adapterView.getItemAtPosition(i).toString();
                City cityTmp = (City) adapterView.getItemAtPosition(i);
                gradId = cityTmp.getId();
                gradSelectedItem = filteredListGrad.indexOf(cityTmp);
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address and place are required. For example, "Street 1" and "Town" give
                // adresaSelected "Street 1, Town".
                if (adresa.getText().length() > 0 && mjesto.getText().length() > 0) {
                    adresaSelected = adresa.getText().toString() + ", " + mjesto.getText().toString();
                    drzavaSelectedItem = spinnerCountries.getSelectedItemPosition();
                    // An empty filtered city list forces "no city" (-1). Otherwise the id from the
                    // last city click is used, or -1 if no city was picked since the country
                    // changed.
                    if (filteredListGrad.size() != 0) {
                        cityID = gradId;
                    } else {
                        gradSelectedItem = -1;
                        cityID = -1;
                    }

                    // The spinner position indexes listDrzavaWS because the adapter's list,
                    // filteredListDrzava, received the same countries in the same order. Position
                    // 2 gives the id of the third country returned.
                    countryID = listDrzavaWS.get(drzavaSelectedItem).getId();

                    // With a city chosen, the field reads "Street 1, Town, City (Country)";
                    // without one, "Street 1, Town (Country)". The country text comes from the
                    // selected item's toString.
                    if (gradSelectedItem != -1) {

                        nalogLokacija.setText(adresa.getText().toString() + ", " + mjesto.getText().toString() + ", " + gradSelectedText
                                + " (" + spinnerCountries.getSelectedItem().toString() + ")");
                    } else {
                        nalogLokacija.setText(adresa.getText().toString() + ", " + mjesto.getText().toString()
                                + " (" + spinnerCountries.getSelectedItem().toString() + ")");
                    }
                    adresaText = adresa.getText().toString();
                    mjestoText = mjesto.getText().toString();
                    firesItemChanged = false;
                    dialog.dismiss();
                } else {
                    showErrorDialog(getString(R.string.populateNotNullFields));
                }
            }
        });

        // A fetch happens only on an opening with an empty location field and at least one list
        // not yet cached. The dialog then appears from callWSGetCities. In every other case the
        // saved values and cached lists are restored and the dialog is shown at once.
        if (!(nalogLokacija.getText().length() > 0) && !(listGradWS.size() > 0 && listDrzavaWS.size() > 0)) {
            firesItemChanged = true;

            if (progressDialog != null && !progressDialog.isShowing()) {
                callWSGetCountries();
            }
        } else {
            adresa.setText(adresaText);
            mjesto.setText(mjestoText);
            firesItemChanged = false;
            populateSpinnerCountries(drzavaSelectedItem);
            populateSpinnerCities(gradSelectedItem);
            dialog.show();
        }

        // Registered after the adapter is set. The first selection event, which is raised by
        // layout, arrives after this listener exists and sees whatever firesItemChanged was set to
        // above.
        spinnerCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinnerCountries setOnItemSelectedListener");
                System.out.println("onItemSelected");
                System.out.println("drzavaSelectedItem " + drzavaSelectedItem);
                System.out.println("firesItemChanged " + firesItemChanged);
                System.out.println("populateFinished " + populateFinished);

                drzavaSelectedItem = position;
                // Filtering runs only when the listener is armed and both lookups have finished.
                // Otherwise the event just records the position and arms the listener.
                if (firesItemChanged && populateFinished == 2 && drzavaSelectedItem != -1) {
                    System.out.println("drzava if ");


                    // Rebuilds the city list for the chosen country and clears the previous city.
                    // For example, country id 3 with cities of country ids 3, 5, 3 keeps two
                    // cities.
                    filteredListGrad.clear();
                    gradSelectedItem = -1;
                    gradSelectedText = "";
                    gradId = -1;
                    Country countryTmp = adapterCountries.getItem(drzavaSelectedItem);
                    for (int j = 0; j < listGradWS.size(); j++) {
                        if (listGradWS.get(j).getIdDrzave() == countryTmp.getId()) {
                            filteredListGrad.add(listGradWS.get(j));
                        }
                    }

                    // Position 0 writes gradSelectedText, which was just cleared, so the city box
                    // is emptied. Position -1 leaves its text as it is.
                    if (filteredListGrad.size() == 0) {
                        populateSpinnerCities(-1);
                    } else {
                        populateSpinnerCities(0);

                    }

                }
                firesItemChanged = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resets the counter and shows the inline progress bar. On a 200 response with a body, the
     * countries are appended to both lists, the spinner is filled, and only then are cities
     * requested, so the two lookups run in sequence. On any failure the bar is hidden, an error is
     * shown, and the dialog is not shown.
     */
    private void callWSGetCountries() {
        populateFinished = 0;
        showProgressDialog();

        errorWS = false;
        crmService.getCountries().enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if (response.code() == 200 && response.body() != null) {
                    List<Country> countries = response.body();
                    listDrzavaWS.addAll(countries);
                    filteredListDrzava.addAll(countries);

                    populateSpinnerCountries(-1);
                    populateFinished++;
                    callWSGetCities();
                } else {
                    errorWS = true;
                    System.out.println("Prazan response!");
                    dismissProgressDialog();
                    showErrorDialog(getString(R.string.serviceNotAvailable));
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                System.out.println("Prazan response!");
                dismissProgressDialog();
                showErrorDialog(getString(R.string.serviceNotAvailable));
            }
        });
    }

    /**
     * The cities are appended to both lists, so every city is selectable until a country is
     * chosen. The counter reaches 2, and the dialog built earlier is shown unless onDestroy has
     * already cleared it.
     */
    private void callWSGetCities() {
        crmService.getCities().enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.code() == 200 && response.body() != null) {
                    List<City> cities = response.body();
                    listGradWS.addAll(cities);
                    filteredListGrad.addAll(cities);
                    populateSpinnerCities(-1);
                    populateFinished++;
                    dismissProgressDialog();
                    if (dialog != null) dialog.show();
                } else {
                    System.out.println("Prazan response!");
                    dismissProgressDialog();
                    showErrorDialog(getString(R.string.serviceNotAvailable));
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                System.out.println("Prazan response!");
                dismissProgressDialog();
                showErrorDialog(getString(R.string.serviceNotAvailable));
            }
        });
    }

    /**
     * A new adapter is built over filteredListDrzava on each call. With -1, the spinner keeps its
     * default selection, the first country.
     */
    private void populateSpinnerCountries(int position) {
        adapterCountries =
                new ArrayAdapter<Country>(this, android.R.layout.simple_spinner_dropdown_item, filteredListDrzava);
        spinnerCountries.setAdapter(adapterCountries);

        if (position != -1) {
            System.out.println("drzavaSelectedItem populate " + position);

            spinnerCountries.setSelection(position);
        }
    }

    /**
     * Clearing dialog before teardown stops a pending cities callback from showing it.
     */
    @Override
    protected void onDestroy() {
        dialog = null;
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Passing false to setText fills the box without running the autocomplete filter, so the
     * dropdown still lists every filtered city. This overload exists only from API 17, so older
     * devices skip it.
     */
    private void populateSpinnerCities(int position) {
        adapterCities =
                new ArrayAdapter<City>(this, android.R.layout.simple_spinner_dropdown_item, filteredListGrad);
        spinnerCities.setAdapter(adapterCities);
        if (position != -1) {
            System.out.println("gradSelectedItem populate " + position);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                spinnerCities.setText(gradSelectedText, false);
            }
        }
    }

    /**
     * Once the flag is set, opens the vehicle screen with extras zatrazipomoc 1 and izmijenivozilo
     * -1; otherwise opens the location dialog.
     */
    private void checkMojeVoziloClicked() {
        if (mojeVoziloClicked) {
            Intent intentMojeVozilo = new Intent(PomocNaCestiActivity.this, DodajVoziloActivity.class);
            intentMojeVozilo.putExtra("zatrazipomoc", 1);
            intentMojeVozilo.putExtra("izmijenivozilo", -1);
            startActivity(intentMojeVozilo);
        } else {
            populateLokacijaNalogPodaciDialog();
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose a button. The "Moje vozilo" button
     * requires the network and sets mojeVoziloClicked before routing, which changes later taps on
     * the location field as well.
     */
    private void showDialogMojeVozilo() {
        CustomDialog mCustomDialog = new CustomDialog(this);
        mCustomDialog.setTitle("Greška");
        mCustomDialog.setMessage("Niste popunili informacije o svom vozilu. Za uspješno slanje SMS poruke/naloga potrebno je u postavkama aplikacije popuniti odgovarajuće podatke u prikazu za 'Moje vozilo'.");
        final AlertDialog dialog = mCustomDialog.create();

        mCustomDialog.setLijeviButton("Moje vozilo", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Globals.isNetworkAvailable(PomocNaCestiActivity.this)) {
                    mojeVoziloClicked = true;
                    checkMojeVoziloClicked();
                } else {
                    showErrorDialog(getString(R.string.no_internet_connection_msg));
                }
            }
        });
        mCustomDialog.setDesniButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The show and dismiss helpers toggle the inline progress bar, not progressDialog. INVISIBLE
     * keeps the bar's layout space, so the dialog does not shift.
     */
    private void showProgressDialog() {
        pb_lokacija_loading.setVisibility(View.VISIBLE);
    }

    private void dismissProgressDialog() {
        pb_lokacija_loading.setVisibility(View.INVISIBLE);
    }

    /**
     * Any exception from building or showing the error dialog is ignored. This covers a network
     * callback arriving after the window can no longer show dialogs.
     */
    private void showErrorDialog(String poruka) {
        try {
            AlertDialog dialog = Globals.getErrorDialog(PomocNaCestiActivity.this, poruka);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Appends " lon, lat" to description on each call. For example, "Flat tire" becomes "Flat tire
     * 18.41, 43.86", and with no fix just ", " is added. Missing Keystore values default to "" or
     * 0.
     */
    private void posaljiNalog() {
        showProgressDialog();
        String lokacija = longitude + ", " + latitude;
        description = description + " " + lokacija;

        AssistanceCase assistanceCase = new AssistanceCase(keyStore.getString(Keystore.Key.PREZIME, ""),
                keyStore.getString(Keystore.Key.IME, ""),
                keyStore.getString(Keystore.Key.TELEFON, ""),
                keyStore.getString(Keystore.Key.CLANSKI_BROJ, ""), keyStore.getInt(Keystore.Key.MEMBERSHIP_TYPE_ID, 0),
                keyStore.getString(Keystore.Key.MEMBERSHIP_EXP, ""),
                countryID, cityID, adresaSelected, remark, description,
                keyStore.getInt(Keystore.Key.ID_MARKA_VOZILA, 0),
                keyStore.getInt(Keystore.Key.ID_MODEL_VOZILA, 0),
                keyStore.getInt(Keystore.Key.GOD_PROIZV, 0),
                keyStore.getString(Keystore.Key.BOJA_VOZILA, ""),
                keyStore.getInt(Keystore.Key.VRSTA_GORIVA_ID, 0),
                keyStore.getString(Keystore.Key.BROJ_REG_OZN, ""));

        crmService.insertAssistanceCase(assistanceCase).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Shows the success text for HTTP 200 with any non-null body; every other response
                // and any transport failure shows the failure text. The progress bar is hidden in
                // each branch.
                if (response.code() == 200 && response.body() != null) {
                    statusNaloga.setText("Nalog je uspješno poslan. Naši tehničari će uskoro biti na datoj lokaciji. Molimo pričekajte.");
                    dismissProgressDialog();
                } else {
                    statusNaloga.setText("Nalog nije uspješno poslan. Pokušajte ponovo kasnije.");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                statusNaloga.setText("Nalog nije uspješno poslan. Pokušajte ponovo kasnije.");
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is handled the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, opens the main menu and finishes this screen.
        super.onBackPressed();

        Intent intentGlavniMeni = new Intent(this, GlavniMeniActivity.class);
        startActivity(intentGlavniMeni);
        finish();
    }

    /**
     * Shows a loading toast, then returns silently if neither fine nor coarse location is granted,
     * leaving the previous coordinates in place. Otherwise it asks asynchronously for the last
     * known location, and the listener is tied to this activity.
     */
    public void initLocation() {


        Toast.makeText(getApplicationContext(), "Učitavanje lokacije...", Toast.LENGTH_SHORT).show();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            Toast.makeText(getApplicationContext(), "Lokacija uspješno pronađena. ", Toast.LENGTH_SHORT).show();
                            latitude = Double.toString(location.getLatitude());
                            longitude = Double.toString(location.getLongitude());
                        } else {
                            latitude = "";
                            longitude = "";
                            Toast.makeText(getApplicationContext(), "Lokacija nije pronađena. Provjerite GPS podešavanja ili pokušajte kasnije.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The dialog is not cancelable. "Da" opens the system location settings, and "Ne" only closes
     * the dialog.
     */
    private void showDialogGPSInfo() {
        CustomDialog mCustomDialog = new CustomDialog(this);
        mCustomDialog.setTitle("Informacija");
        mCustomDialog.setMessage("Za preciznije određivanje Vaše lokacije prilikom slanja SMS poruke ili naloga, potrebno je odobriti pristup lokaciji. Da li želite omogućiti pristup Vašoj lokaciji?");
        final AlertDialog dialog = mCustomDialog.create();

        mCustomDialog.setLijeviButton("Ne", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        mCustomDialog.setDesniButton("Da", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
