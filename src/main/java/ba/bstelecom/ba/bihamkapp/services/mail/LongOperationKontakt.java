/*
 * Sends a contact-form email on a background thread. The constructor keeps the subject, body,
 * attachments and two recipient addresses. doInBackground passes the subject, body and joined
 * recipients to GMailSender.sendMailKontakt. onPostExecute then logs the returned status.
 */
package ba.bstelecom.ba.bihamkapp.services.mail;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

public class LongOperationKontakt extends AsyncTask<Void, Void, String> {


    private String body;
    private Bitmap logoAttachment;
    private Bitmap uplatnicaAttachment;
    private String emailKorisnik;
    private String Subject;
    /**
     * Joined after emailKorisnik with ", ". For example, "a@x" and "b@y" give the single recipient
     * string "a@x, b@y".
     */
    private String drugiMail;


    public LongOperationKontakt(final String body, final Bitmap logoAttachment, final Bitmap uplatnicaAttachment, final String emailKorisnik, final String Subject, final String drugiMail) {
        this.body = body;
        this.logoAttachment = logoAttachment;
        this.uplatnicaAttachment = uplatnicaAttachment;
        this.emailKorisnik = emailKorisnik;
        this.Subject = Subject;
        this.drugiMail = drugiMail;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Void... v) {
        // Failures from building the sender or sending are caught rather than rethrown, so the
        // task always completes with one of two status strings.
        try {
            GMailSender sender = new GMailSender("app.sender@mail.example", "PASSWORD_PLACEHOLDER");
            sender.sendMailKontakt(Subject, body,
                    "app.sender@mail.example", emailKorisnik+", "+drugiMail);
            // Status texts are in the app's language and reach only the log in onPostExecute.
            return "Email uspješno poslan";

        } catch (Exception e) {
            Log.e("error", e.getMessage(), e);
            return "Email nije poslan";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Uses the error log level even when the send succeeded.
        Log.e("LongOperationKontakt", result + "");

    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }
}
