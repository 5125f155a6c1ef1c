/*
 * Serves as the app's Android Application object. onCreate fills the injected CRM and mail
 * services, starts the Facebook and ThreeTen libraries, and builds the Retrofit client for the
 * Podaci API. The getters hand these services out, and get(Context) reaches this instance from any
 * Context. It also owns the session data. The CRM token and member number go into a private
 * preferences file, and member or guest profile fields go through the Keystore singleton. logout
 * wipes both stores, empties the saved vehicle list and restarts at MainActivity. Anything that
 * reads mAuthSharedPreferences or mPodaciService relies on onCreate having run first.
 */
package ba.bstelecom.ba.bihamkapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.PodaciService;
import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.data.Radar;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMAuthService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.CRMService;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.CRMToken;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.Member;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberAuthDetails;
import ba.bstelecom.ba.bihamkapp.data.remote.crm.model.MemberDetails;
import ba.bstelecom.ba.bihamkapp.di.DependencyInjector;
import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moja_vozila.Vozilo;
import ba.bstelecom.ba.bihamkapp.services.mail.mail_auth.MailAuthService;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** This class is used as a base point for this application */
public class BihamkApp extends MultiDexApplication {

    // Podaci API
    private static final String PODACI_BASE_URL = "http://service.example/api/v1/spi/";

    // CRM API
    @Inject
    CRMAuthService crmAuthService;
    /**
     * Like crmAuthService above, this field is package-private so BihamkApp_MembersInjector can
     * assign it directly. All three injected fields stay null until onCreate calls inject(this).
     */
    @Inject
    CRMService crmService;

    @Inject
    MailAuthService mMailAuthService;

    /**
     * Assigned only in onCreate, so getPodaciService returns null if it is called before onCreate.
     */
    private PodaciService mPodaciService;

    /**
     * Private file for the CRM session keys written by saveAuthenticatedDetails. It is separate
     * from the Keystore file, which is why logout clears both.
     */
    private SharedPreferences mAuthSharedPreferences;

    /**
     * Casts the application context, so it throws ClassCastException unless the running
     * Application is a BihamkApp. Any Activity, Service or other Context works as the argument.
     */
    public static BihamkApp get(Context context) {
        return (BihamkApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The injector must be initialized before its component can inject. inject then fills the
        // three @Inject fields that the getters below return.
        DependencyInjector.initialize(this);
        DependencyInjector.applicationComponent().inject(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Initialize the library
        AndroidThreeTen.init(this);

        // Podaci API
        OkHttpClient baseClient = new OkHttpClient();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Logs the complete request and response bodies of every Podaci call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Assigned here because Android runs Application.onCreate before any activity or service
        // starts, so saveAuthenticatedDetails and logout always find it set.
        mAuthSharedPreferences = getApplicationContext().getSharedPreferences("ba.bstelecom.ba.bihamkapp", Context.MODE_PRIVATE);
        // Application interceptors run in the order they are added. The logging interceptor
        // therefore sees each request after BihamkPodaciServiceInterceptor has changed it.
        OkHttpClient podaciClient = baseClient.newBuilder()
                .addInterceptor(new PodaciService.BihamkPodaciServiceInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();

        // Dates and Radar objects in Podaci responses go through the custom deserializers; all
        // other types use Gson's defaults.
        Gson podaciGson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new PodaciService.PodaciDateDeserializer())
                .registerTypeAdapter(Radar.class, new PodaciService.RadarDeserializer())
                .create();

        // Retrofit requires the base URL to end with a slash. The relative endpoint paths in
        // PodaciService are resolved against it.
        Retrofit podaciRetrofit = new Retrofit.Builder()
                .baseUrl(PODACI_BASE_URL)
                .client(podaciClient)
                .addConverterFactory(GsonConverterFactory.create(podaciGson))
                .build();

        mPodaciService = podaciRetrofit.create(PodaciService.class);
    }

    // ====== GETTERI ZA API SERVISE ===========================================================

    public PodaciService getPodaciService() {
        return mPodaciService;
    }

    public CRMAuthService getCrmAuthService() {
        return crmAuthService;
    }
    public CRMService getCrmService() {
        return crmService;
    }

    public MailAuthService getMailAuthService() {
        return mMailAuthService;
    }

    // ====== GETTERI ZA API SERVISE ===========================================================


    /** Snima auth detalje za pristup serveru */
    public void saveAuthenticatedDetails(MemberAuthDetails details, CRMToken crmToken) {

        Logger.v("SAVE AUTH DETAILS");

        Logger.d("MemberAuthDetails: %s", details);
        Logger.d("CRMToken expiration: %s", crmToken.getExpiration());

        // Four string keys are written in one editor. apply() makes them visible in memory at once
        // and writes them to disk in the background. Both arguments must be non-null, since their
        // getters are called above.
        SharedPreferences.Editor editor = mAuthSharedPreferences.edit();
        editor.putString("crm_member_no", details.getMemberNo());
        editor.putString("crm_dob", details.getDateOfBirth());
        editor.putString("crm_token", crmToken.getToken());
        editor.putString("crm_token_exp", crmToken.getExpiration());
        editor.apply();
    }



    /** Snima informacije o clanu u sharede preference */
    public void saveMemberDetails(MemberDetails memberDetails) {
        Logger.d("MemberDetails: %s", memberDetails.toString());
        // Each of the twelve listed keys is overwritten. Keys not listed, such as POSTANSKI_BROJ,
        // keep whatever they held before.
        Member m = memberDetails.getMember();

        // edit() opens or reuses the shared Keystore editor, so the put calls fail unless it runs
        // first. saveChanges then stores all twelve values in one apply.
        Keystore ks = Keystore.getInstance(this);
        ks.edit();

        ks.put(Keystore.Key.PREZIME, m.getLastName());
        ks.put(Keystore.Key.IME, m.getFirstName());
        ks.put(Keystore.Key.CLANSKI_BROJ, m.getMemberNo());
        ks.put(Keystore.Key.GRAD, m.getCity());
        ks.put(Keystore.Key.ADRESA, m.getAddress());
        ks.put(Keystore.Key.DATUM_RODJENJA, m.getDateOfBirth());
        ks.put(Keystore.Key.MAIL, m.getEmail());
        ks.put(Keystore.Key.TELEFON, m.getMobile());
        ks.put(Keystore.Key.MEMBERSHIP_TYPE_ID, m.getMembershipTypeId());
        ks.put(Keystore.Key.MEMBERSHIP_TYPE, m.getMembershipType());
        ks.put(Keystore.Key.MEMBERSHIP_EXP, m.getMembershipExpiration());
        ks.put(Keystore.Key.LINKED_MEMEBERSHIP, m.getLinkedMembership());

        ks.saveChanges();

        Logger.d("Saved member details");
    }

    /**
     * Stores only the four contact fields. Member-only keys such as CLANSKI_BROJ keep earlier
     * values unless logout or clear removed them.
     */
    public void saveGuestDetails(String firstname, String lastname, String email, String phone) {
        Keystore ks = Keystore.getInstance(this);
        ks.edit();
        ks.put(Keystore.Key.IME, firstname);
        ks.put(Keystore.Key.PREZIME, lastname);
        ks.put(Keystore.Key.MAIL, email);
        ks.put(Keystore.Key.TELEFON, phone);
        ks.saveChanges();
    }

    /**
     * Runs in order: the Keystore file, then the CRM auth file, then the vehicle list, and only
     * then the restart. This way MainActivity starts with no session data.
     */
    public void logout(Context context) {
        Keystore ks = Keystore.getInstance(this);
        // Clears every Keystore key, not just the session ones. Flags such as IS_FIRST_RUN and the
        // push options go back to their defaults.
        ks.clear();
        mAuthSharedPreferences.edit().clear().apply();
        // Ukloni i vozilo podatke

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The saved list is read and then cleared. The key ends up holding an empty JSON array,
        // [], instead of being removed.
        Gson gson = new Gson();
        String json = prefs.getString("moja_vozila", null);
        Type type = new TypeToken<ArrayList<Vozilo>>() {
        }.getType();
        List<Vozilo> vozila = new ArrayList<>();
        if (json != null) {
            vozila = gson.fromJson(json, type);
        }
        vozila.clear();
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson1 = new Gson();
        String json1 = gson1.toJson(vozila);
        editor.putString("moja_vozila", json1);
        // commit() writes synchronously, so the empty list is on disk before the new activity
        // starts.
        editor.commit();

        // The passed context only builds the Intent. The start goes through the application
        // itself, with the flags set by Globals.postaviFlagsClearStack.
        Intent intent = new Intent(context, MainActivity.class);
        Globals.postaviFlagsClearStack(intent);
        startActivity(intent);

    }
}
