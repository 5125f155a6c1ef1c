/*
 * Static helpers used across screens: intent flags, connectivity, GPS and storage checks, dialogs
 * built on CustomDialog and AlertDialog, date string conversion, runtime permission checks, a
 * process-wide counter, and analytics events. provjeriDialPhoneNumber shows its own dialog, while
 * the other dialog helpers return a dialog that the caller must show. The first date converter
 * returns null on failure; the other two return an empty string. The only mutable state is the
 * static dodajVozilo int, which is shared across the whole process.
 */
package ba.bstelecom.ba.bihamkapp.utils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.norvevik.f.analytics.ExtensionAnalytics;

public class Globals {
    /**
     * Adds the flags to the given intent and returns that same instance. Together, NEW_TASK and
     * CLEAR_TASK make the started activity replace the whole existing task.
     */
    public static Intent postaviFlagsClearStack(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Provjera mogucnosti konekcije na WiFi i MOBILE mreze
     *
     * @param context
     * @return True ako postoji konekcija na neku od mreza, False ako ne postoji konekcija
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // getActiveNetworkInfo returns null when no network is active, which is reported as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean isAvailable = networkInfo != null && networkInfo.isConnected();
        // Logs the result under the DEVLOG tag, then computes it again for the return value.
        Log.d("DEVLOG", isAvailable.toString());
        return networkInfo != null && networkInfo.isConnected();

    }

    /**
     * Check the internet connection
     *
     * @param context
     * @return
     */
    public static Boolean checkInternet(Context context) {
        // Checks Wi-Fi first, then mobile, then the active network of any type; the first
        // connected one makes the result true.
        Boolean network = false;

        if (checkWifi(context)) {
            network = true;
        } else if (checkMobile(context)) {
            network = true;
        } else {
            // This fallback covers an active network of a type that neither type-specific check
            // looks at.
            ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                network = true;
            }
            else{
                network = false;
            }
        }
        return network;
    }

    public static Boolean checkWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null on a device without Wi-Fi; that case, and a disconnected
        // Wi-Fi, both return false.
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi != null && mWifi.isConnected()) {
            return true;

        } else {
            return false;
        }
    }

    public static Boolean checkMobile(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result, for example on a device without mobile data, and a disconnected network
        // both return false.
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mMobile != null && mMobile.isConnected()) {
            return true;

        } else {
            return false;
        }
    }

    public static boolean checkGPS(Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Reports only whether the GPS provider is enabled in settings, not whether a position fix
        // is available.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Otvori dijalog u kojem je prikazan broj na koji se pozvati i pritiskom na potvrdu
     * se prelazi u telefonski pozivi
     *
     * @param context
     * @param phoneNumber
     */
    public static void provjeriDialPhoneNumber(final Context context, final String phoneNumber) {


        // The AlertDialog is created before the buttons are set, so the click listeners can
        // capture it and close it.
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setMessage(context.getString(R.string.dialogPozoviBroj, phoneNumber));

        final AlertDialog dialog = customDialog.create();

        customDialog.setDesniButton(context.getString(R.string.dialogConfirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the dialer opens with the number.
                dialog.dismiss();
                dialPhoneNumber(context, phoneNumber);
            }
        });
        customDialog.setLijeviButton(context.getString(R.string.dialogCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Not cancelable: a back press or an outside tap does not close it, so only the two
        // buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Poziv na broj
     *
     * @param context
     * @param phoneNumber
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Convert string date from WS (yyyy-MM-dd HH:mm:ss") to "dd.MM.yyyy."
     *
     * @param datumWS
     * @return Null ako postoje gresaka, datumParsiran ako nema problema
     */
    public static String convertDateFormatFromWS(String datumWS) {
        // Input of the form yyyy-MM-dd HH:mm:ss becomes dd.MM.yyyy. with the time dropped. parse
        // reads from the start of the string and ignores any trailing text.
        SimpleDateFormat ws_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.");

        Date datumNew = null;
        try {
            datumNew = ws_sdf.parse(datumWS);
            // Both the old and new formatted values are printed to standard output before the
            // result is returned.
            System.out.println("Old Format :   " + ws_sdf.format(datumNew));
            System.out.println("New Format :   " + sdf.format(datumNew));
            return sdf.format(datumNew);
        } catch (ParseException e) {
        }

        // Reached only when parsing fails, so unparsable input returns null.
        return null;
    }

    /**
     * Checks if the device's external storage is mounted for writing.
     *
     * @return {@code true} if application can write to the external storage, {@code false} otherwise.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        // Writable only when the state is exactly MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the device's external storage is mounted for reading.
     *
     * @return {@code true} if application can read from the external storage, {@code false} otherwise.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();

        // A read-only mount also counts as readable.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }


    /**
     * Message dialog
     *
     * @param context Kontekst
     * @param message Poruka
     * @return Vraca informacionalni dijalog
     */
    public static AlertDialog getMessageDialog(Context context, CharSequence message) {
        // Same create-then-attach order as above, so the button listener can dismiss the returned
        // dialog; the caller must call show().
        CustomDialog customDialogBuilder = new CustomDialog(context);
        customDialogBuilder.setMessage(message);
        final AlertDialog dialog = customDialogBuilder.create();

        customDialogBuilder.setDesniButton(context.getString(R.string.dialogConfirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Not cancelable, so the confirm button is the only way to close it.
        dialog.setCancelable(false);
        return dialog;

    }


    /**
     * Progress dialog loading
     *
     * @param context
     * @return
     */
    public static ProgressDialog getProgressDialogLoading(Context context) {
        // Spinner style and not cancelable; the caller sets any message and shows the dialog.
        ProgressDialog progress = new ProgressDialog(context, R.style.ProgressDialogLoading);
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return progress;
    }

    public static AlertDialog getErrorDialog(Context context, CharSequence message) {
        CustomDialog customDialogBuilder = new CustomDialog(context);
        // Same as getMessageDialog, but with an error title.
        customDialogBuilder.setTitle(context.getString(R.string.dialogErrrorTitle));
        customDialogBuilder.setMessage(message);
        final AlertDialog dialog = customDialogBuilder.create();

        customDialogBuilder.setDesniButton(context.getString(R.string.dialogConfirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        return dialog;
    }

    public static Date getDateFromDatePicker(DatePicker datePicker) {
        // getMonth is zero-based, like Calendar.set, so it is passed through unchanged.
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        // Starts from the current time and replaces only year, month and day, so the returned Date
        // keeps the current hour, minute and second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    /**
     * Datepicker dialog bez Spinnera
     *
     * @param context
     * @param title
     * @param datepickerListener
     * @return datepickerDialog
     */
    public static AlertDialog getDatepickerDialogBuilder(Context context, String title, final DatePickerDialog.OnDateSetListener datepickerListener) {
        // Inflated with a null parent because the AlertDialog supplies the container.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.datepicker, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.dialog_date_datePicker);
        // Dates after the current moment cannot be selected.
        datePicker.setMaxDate(System.currentTimeMillis());

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setTitle(title);
        // Only OK forwards the picked values. There is no negative button, so closing the dialog
        // any other way sends nothing to the listener.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The month is passed zero-based, as DatePicker reports it.
                datepickerListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });

        return builder.create();
    }

    /**
     * Used for checking runtime permissions
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Returns false at the first permission that is not granted; an empty argument list
        // returns true.
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static String convertDateWSFormatToClientFormat(String datumWS) {
        SimpleDateFormat ws_sdf = new SimpleDateFormat("yyyy-mm-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("dd.mm.yyyy.");

        try {
            // A null argument or unparsable text returns an empty string rather than null.
            if (datumWS != null) return sdf.format(ws_sdf.parse(datumWS));
        } catch (ParseException ignored) {

        }
        return "";
    }

    public static String convertDateClientFormatToWSFormat(String datumWS) {
        SimpleDateFormat ws_sdf = new SimpleDateFormat("dd.mm.yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");

        try {
            // A null argument or unparsable text returns an empty string rather than null.
            if (datumWS != null) return sdf.format(ws_sdf.parse(datumWS));
        } catch (ParseException ignored) {

        }
        return "";
    }

    /**
     * Process-wide value, read and written only through the two accessors below. It starts at 0
     * and goes back to 0 when the process restarts.
     */
    private static int dodajVozilo = 0;


    public static void setDodajVozilo(int dodaj) {
        dodajVozilo = dodaj;
    }

    public static int getDodajVozilo() {
        return dodajVozilo;
    }

    /**
     * Logs a SELECT_CONTENT event, with the given id, name and content type as bundle parameters.
     */
    public static void sendAnalyticsSelectContent(ExtensionAnalytics extensionAnalytics, String itemId, String itemName, String itemType) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtensionAnalytics.Param.getITEM_ID(), itemId);
        bundle.putString(ExtensionAnalytics.Param.getITEM_NAME(), itemName);
        bundle.putString(ExtensionAnalytics.Param.getCONTENT_TYPE(), itemType);
        extensionAnalytics.logEvent(ExtensionAnalytics.Event.getSELECT_CONTENT(), bundle);
    }

    public static void sendAnalyticsSelectContent(ExtensionAnalytics extensionAnalytics, String itemType, Context context) {
        String itemId;

        // Each stored value defaults to an empty string, so with nothing stored the composed id is
        // " , , ".
        Keystore keystore = Keystore.getInstance(context);
        String ime = keystore.getString(Keystore.Key.IME, "");
        String prezime = keystore.getString(Keystore.Key.PREZIME, "");
        String telefon = keystore.getString(Keystore.Key.TELEFON, "");
        String email = keystore.getString(Keystore.Key.MAIL, "");

        // The id is built as surname, space, name, then phone and email, separated by comma and
        // space.
        itemId = prezime + " " + ime + ", " + telefon + ", " + email;

        Bundle bundle = new Bundle();
        bundle.putString(ExtensionAnalytics.Param.getITEM_ID(), itemId);
        // The same composed string is sent as both item id and item name.
        bundle.putString(ExtensionAnalytics.Param.getITEM_NAME(), itemId);
        bundle.putString(ExtensionAnalytics.Param.getCONTENT_TYPE(), itemType);
        extensionAnalytics.logEvent(ExtensionAnalytics.Event.getSELECT_CONTENT(), bundle);

    }

}
