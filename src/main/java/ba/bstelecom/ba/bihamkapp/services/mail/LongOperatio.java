/*
 * Sends one membership request email off the UI thread. The constructor stores the body, two
 * bitmap attachments and the user's address. doInBackground hands them to GMailSender.sendMail,
 * and onPostExecute only logs the resulting status string.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

public class LongOperatio extends AsyncTask<Void, Void, String> {

    private String body;
    private Bitmap logoAttachment;
    private Bitmap uplatnicaAttachment;
    /**
     * The user's address is appended to a fixed recipient with ", " so both receive the message
     * through one recipient string.
     */
    private String emailKorisnik;


    public LongOperatio(final String body, final Bitmap logoAttachment, final Bitmap uplatnicaAttachment, final String emailKorisnik) {
        this.body = body;
        this.logoAttachment = logoAttachment;
        this.uplatnicaAttachment = uplatnicaAttachment;
        this.emailKorisnik = emailKorisnik;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Void... v) {
        // Any exception, including one from creating the sender, is caught here and turned into a
        // status string, so the caller learns of a failure only through the log.
        try {
            GMailSender sender = new GMailSender("app.sender@mail.example", "PASSWORD_PLACEHOLDER");
            sender.sendMail("Zahtjev za učlanjenje / produženje članstva", body ,
                    "app.sender@mail.example", "membership@club.example, "+ emailKorisnik, logoAttachment, uplatnicaAttachment);
            return "Email Sent";

        } catch (Exception e) {
            Log.e("error", e.getMessage(), e);
            return "Email Not Sent";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Logged at error level for success and failure alike.
        Log.e("LongOperation", result + "");

    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }
}
