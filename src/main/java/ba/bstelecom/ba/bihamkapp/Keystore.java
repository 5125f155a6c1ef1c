/*
 * Wraps one private SharedPreferences file in a lazily created singleton shared across the app,
 * with enum constants as keys. Writes go through one editor shared by all callers. edit() opens
 * it, the put overloads stage values, and saveChanges applies them and drops the editor. Calling
 * put before edit() fails with a NullPointerException. Reads go straight to the stored
 * preferences, so staged values stay invisible until saveChanges runs.
 */
package ba.bstelecom.ba.bihamkapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;

public class Keystore {

    private static Keystore store;

    /**
     * Each constant is stored under its name(). Renaming a constant leaves the old values under
     * the old name, where nothing reads them.
     */
    public enum Key {
        /** Flag that determines whether this is the first time the app was ever run */
        IS_FIRST_RUN,

        /** Flag that determines wether this is a guest or a regular user */
        IS_CLAN,

        /** Firebase push token */
        FIREBASE_TOKEN,

        /** Current bearer authorization token in format "Bearer {actual token value}" */
        AUTH_TOKEN,

        /** Representing expiration of {@code AUTH_TOKEN} */
        AUTH_TOKEN_EXPIRATION,

        /** Modifiable data for member */
        IME,
        PREZIME,
        DATUM_RODJENJA,
        CLANSKI_BROJ,
        GRAD,
        ADRESA,
        POSTANSKI_BROJ,
        MAIL,
        TELEFON,

        /** Membership extra details */
        MEMBERSHIP_TYPE_ID,
        MEMBERSHIP_TYPE,
        MEMBERSHIP_EXP,
        LINKED_MEMEBERSHIP,

        /** Push notification options */
        IS_PUSH_VIJESTI,
        IS_PUSH_RADARI,
        ZADNJI_NOTIFICATION_ID,

        /** LAST UPDATED value */
        LAST_UPDATED,

        /** Is moje vozilo filled option */
        IS_MOJE_VOZILO_FILLED,

        /** Moje vozilo info */
        BROJ_REG_OZN,
        GOD_PROIZV,
        BOJA_VOZILA,
        ID_MARKA_VOZILA,
        MARKA_VOZILA,
        ID_MODEL_VOZILA,
        MODEL_VOZILA,
        VRSTA_GORIVA,
        VRSTA_GORIVA_ID,

        BARCODE
    }

    private static final String PREF_FILENAME = "appPref";

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;

    /**
     * Only the preferences object of the application context is kept, so the singleton holds no
     * reference to the passed Activity or Service.
     */
    private Keystore(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance; later calls ignore their argument.
     */
    public static Keystore getInstance(Context context) {
        if (store == null){
            Logger.d("New store");
            store = new Keystore(context);
        }
        return store;
    }


    public SharedPreferences getSharedPreference() {
        return mSharedPreferences;
    }

    public void edit() {
        // An open editor is reused, so edit() calls from different callers batch into a single
        // save.
        if (mEditor == null)
            mEditor = mSharedPreferences.edit();
    }

    public void saveChanges() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }

    public void put(Key key, String value) {
        mEditor.putString(key.name(), value);
        Logger.d("PUT String %s -> %s", key.name(), value);
    }

    public void put(Key key, int value) {
        mEditor.putInt(key.name(), value);
        Logger.d("PUT int %s -> %s", key.name(), value);
    }

    public void put(Key key, boolean value) {
        mEditor.putBoolean(key.name(), value);
        Logger.d("PUT boolean %s -> %s", key.name(), value);
    }

    public void put(Key key, long value) {
        mEditor.putLong(key.name(), value);
        Logger.d("PUT long %s -> %s", key.name(), value);
    }

    /**
     * String-key overloads share the namespace of the enum names. A string equal to a constant's
     * name reads or writes that constant's value.
     */
    public void put(String key, long value) {
        mEditor.putLong(key, value);
        Logger.d("PUT long %s -> %s", key, value);
    }

    public String getString(Key key, String defaultValue) {
        Logger.d("GET String %s", key.name());
        return mSharedPreferences.getString(key.name(), defaultValue);
    }

    public int getInt(Key key, int defaultValue) {
        Logger.d("GET int %s", key.name());
        return mSharedPreferences.getInt(key.name(), defaultValue);
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        Logger.d("GET boolean %s", key.name());
        return mSharedPreferences.getBoolean(key.name(), defaultValue);
    }

    public long getlong(Key key, long defaultValue) {
        Logger.d("GET long %s", key.name());
        return mSharedPreferences.getLong(key.name(), defaultValue);
    }

    public long getlong(String key, long defaultValue) {
        Logger.d("GET long %s", key);
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Uses the shared editor, so values another caller staged but has not saved yet are written in
     * the same apply as the clear.
     */
    public void clear() {
        edit();
        mEditor.clear();
        saveChanges();
        Logger.d("Cleared %s", PREF_FILENAME);
    }

    /**
     * With no keys, it still applies any values already staged on the shared editor.
     */
    public void remove(Key... keys) {
        edit();
        for (Key key : keys)
            mEditor.remove(key.name());

        saveChanges();
    }
}
