/*
 * Lets the user add or change one stored vehicle. onCreate reads the stored list and, when
 * editing, fills the three text fields; then it chains three CRM requests (brands, then models,
 * then fuel types). Each request starts only after the previous one answered with 200 and a body.
 * Once fuel types arrive, populateSpinners fills the brand and fuel spinners. Selecting a brand
 * refills the model spinner from the full model list. sacuvajVozilo validates the fields, rebuilds
 * a Vozilo from the spinners and text, writes the whole list back under "moja_vozila", and
 * finishes.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moja_vozila;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import ba.bstelecom.ba.bihamkapp.BihamkApp;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CarBrand;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CarModel;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.FuelType;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.pomoc_na_cesti.PomocNaCestiActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a vehicle to the list roadside help reads (Gson, default preferences key "moja_vozila"), or
 * replaces the one at index "izmijenivozilo" (-1 adds). Brand, model (of the chosen brand) and fuel
 * come from the CRM lookup lists. Opened from roadside help ("zatrazipomoc" = 1), it starts that
 * screen afresh after saving, since the old one would keep sending location taps back here.
 */
public class DodajVoziloActivity extends BaseActivity {

    Spinner spinnerMarka, spinnerModel, spinnerGorivo;
    EditText registracija, godina, boja;
    Button btnSacuvaj;
    ProgressBar pbLoading;

    private CRMService crmService;
    private int zatraziPomoc;
    private int izmijeniVozilo;
    private List<Vozilo> mojaVozila;
    // The vehicle being edited, whose brand, model and fuel are selected once the lists arrive.
    private Vozilo voziloIzmjena;

    /**
     * Empty until the matching request succeeds, then replaced by the response body; the spinner
     * adapters are built over these same lists, so a spinner position is an index into them.
     */
    List<CarBrand> listMarkaWS = new ArrayList<>();
    List<CarModel> listModelWS = new ArrayList<>();
    List<FuelType> listGorivoWS = new ArrayList<>();
    /**
     * One list reused for every brand: it is cleared and refilled on each brand selection, and the
     * model spinner's adapter is built over it.
     */
    ArrayList<CarModel> filteredListModel = new ArrayList<>();

    /** The stored vehicles, in their order; empty when none is stored. */
    public static List<Vozilo> getMojaVozila(Context context) {
        // Null when nothing has been stored under the key yet.
        String json = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("moja_vozila", null);
        // The TypeToken carries the element type past erasure, so Gson builds Vozilo objects
        // rather than maps.
        List<Vozilo> vozila = json == null ? null : new Gson().<List<Vozilo>>fromJson(json, new TypeToken<ArrayList<Vozilo>>() {
        }.getType());
        // Returning an empty list instead of null lets callers add, set and loop without a null
        // check.
        return vozila == null ? new ArrayList<>() : vozila;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dodaj_vozilo_activity);

        crmService = BihamkApp.get(this).getCrmService();
        // A missing extra gives 0, so only an explicit 1 restarts roadside help after saving.
        zatraziPomoc = getIntent().getIntExtra("zatrazipomoc", 0);
        // A missing extra gives -1, which means adding a new vehicle.
        izmijeniVozilo = getIntent().getIntExtra("izmijenivozilo", -1);

        pbLoading = findViewById(R.id.pb_vozilo_loading);
        spinnerMarka = findViewById(R.id.spinnerVoziloMarka);
        spinnerModel = findViewById(R.id.spinnerVoziloModel);
        spinnerGorivo = findViewById(R.id.spinnerVoziloGorivo);
        registracija = findViewById(R.id.etVoziloRegistracija);
        godina = findViewById(R.id.etVoziloGodina);
        boja = findViewById(R.id.etVoziloBoja);
        btnSacuvaj = findViewById(R.id.btnVoziloSacuvaj);

        mojaVozila = getMojaVozila(this);
        // The index is a position in the list just read, as the settings dialog passes the tapped
        // row; the same index is used again when saving.
        if (izmijeniVozilo >= 0) {
            voziloIzmjena = mojaVozila.get(izmijeniVozilo);
            registracija.setText(voziloIzmjena.getRegistracija());
            // The int year is shown as text, e.g. 2015 becomes "2015".
            godina.setText(String.valueOf(voziloIzmjena.getGodinaProizvodnje()));
            boja.setText(voziloIzmjena.getBoja());
        }

        spinnerMarka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes listMarkaWS, because the brand adapter is built over that
                // list. This also runs when populateSpinners sets a selection, so the models
                // follow the brand.
                populateSpinnerModels(listMarkaWS.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSacuvaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sacuvajVozilo();
            }
        });

        // Until this chain finishes, the spinners have no adapters, and pressing save shows the
        // empty-fields dialog.
        callWSGetCarBrands();
    }

    // The three lists are fetched one after another; the spinners are filled once all have arrived.
    private void callWSGetCarBrands() {
        // Only the fuel-type success or showServiceError hides the progress bar again.
        pbLoading.setVisibility(View.VISIBLE);
        crmService.getCarBrands().enqueue(new Callback<List<CarBrand>>() {
            @Override
            public void onResponse(Call<List<CarBrand>> call, Response<List<CarBrand>> response) {
                // Only code 200 counts as success; any other status, or a missing body, ends the
                // chain with the error dialog.
                if (response.code() == 200 && response.body() != null) {
                    listMarkaWS = response.body();
                    callWSGetCarModels();
                } else {
                    showServiceError();
                }
            }

            @Override
            public void onFailure(Call<List<CarBrand>> call, Throwable t) {
                showServiceError();
            }
        });
    }

    private void callWSGetCarModels() {
        crmService.getCarModels().enqueue(new Callback<List<CarModel>>() {
            @Override
            public void onResponse(Call<List<CarModel>> call, Response<List<CarModel>> response) {
                if (response.code() == 200 && response.body() != null) {
                    listModelWS = response.body();
                    callWSGetFuelTypes();
                } else {
                    showServiceError();
                }
            }

            @Override
            public void onFailure(Call<List<CarModel>> call, Throwable t) {
                showServiceError();
            }
        });
    }

    private void callWSGetFuelTypes() {
        crmService.getFuelTypes().enqueue(new Callback<List<FuelType>>() {
            @Override
            public void onResponse(Call<List<FuelType>> call, Response<List<FuelType>> response) {
                if (response.code() == 200 && response.body() != null) {
                    listGorivoWS = response.body();
                    // This is the last step of the chain, so loading ends here.
                    pbLoading.setVisibility(View.GONE);
                    populateSpinners();
                } else {
                    showServiceError();
                }
            }

            @Override
            public void onFailure(Call<List<FuelType>> call, Throwable t) {
                showServiceError();
            }
        });
    }

    private void populateSpinners() {
        // The ArrayAdapter shows each item's toString().
        spinnerMarka.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listMarkaWS));
        spinnerGorivo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listGorivoWS));
        if (voziloIzmjena != null) {
            for (int i = 0; i < listMarkaWS.size(); i++) {
                // The stored vehicle is matched by id, not by position, so a reordered server list
                // still selects the right brand; the loop does not stop, so the last matching id
                // wins.
                if (listMarkaWS.get(i).getId() == voziloIzmjena.getMarka_id()) spinnerMarka.setSelection(i);
            }
            for (int i = 0; i < listGorivoWS.size(); i++) {
                if (listGorivoWS.get(i).getId() == voziloIzmjena.getGorivo_id()) spinnerGorivo.setSelection(i);
            }
        }
    }

    private void populateSpinnerModels(int markaId) {
        filteredListModel.clear();
        for (CarModel model : listModelWS) {
            if (model.getCarBrandId() == markaId) filteredListModel.add(model);
        }
        // A brand with no models leaves this spinner empty, and its selected item is null.
        spinnerModel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, filteredListModel));
        // The loop runs only when editing. After the user picks another brand, the old model id
        // usually finds no match, and the spinner keeps its first item.
        for (int i = 0; voziloIzmjena != null && i < filteredListModel.size(); i++) {
            if (filteredListModel.get(i).getId() == voziloIzmjena.getModel_id()) spinnerModel.setSelection(i);
        }
    }

    private void sacuvajVozilo() {
        boolean popunjeno = true;
        // Every field is checked before returning, so each empty one shows its error at once.
        for (EditText polje : new EditText[]{registracija, godina, boja}) {
            if (ValidatorUtils.isEmpty(polje.getText())) {
                polje.setError(getString(R.string.field_empty_message));
                popunjeno = false;
            }
        }
        CarBrand marka = (CarBrand) spinnerMarka.getSelectedItem();
        CarModel model = (CarModel) spinnerModel.getSelectedItem();
        FuelType gorivo = (FuelType) spinnerGorivo.getSelectedItem();
        // The selections are null before the lists load or when the brand has no models. This
        // dialog is checked before the text fields and returns early.
        if (marka == null || model == null || gorivo == null) {
            Globals.getErrorDialog(this, getString(R.string.populateNotNullFields)).show();
            return;
        }
        if (!popunjeno) {
            return;
        }

        Vozilo vozilo = new Vozilo(marka.getId(), marka.getName(), model.getId(), model.getName(),
                gorivo.getId(), gorivo.getName(), registracija.getText().toString().trim(),
                Integer.parseInt(godina.getText().toString().trim()), boja.getText().toString().trim());
        if (izmijeniVozilo >= 0) {
            // Replacing in place keeps the list order, so other vehicles keep their indexes.
            mojaVozila.set(izmijeniVozilo, vozilo);
        } else {
            mojaVozila.add(vozilo);
        }
        // The whole list is serialized again. commit writes it synchronously, so the roadside help
        // screen started below reads the new list.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putString("moja_vozila", new Gson().toJson(mojaVozila)).commit();

        if (zatraziPomoc == 1) {
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing roadside help screen
            // in the task before starting it.
            startActivity(new Intent(this, PomocNaCestiActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }

    private void showServiceError() {
        pbLoading.setVisibility(View.GONE);
        // A callback can arrive after the screen is closing; no dialog is shown then.
        if (!isFinishing()) {
            Globals.getErrorDialog(this, getString(R.string.serviceNotAvailable)).show();
        }
    }
}
