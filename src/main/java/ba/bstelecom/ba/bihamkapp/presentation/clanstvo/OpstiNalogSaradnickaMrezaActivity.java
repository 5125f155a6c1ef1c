/*
 * Shows the payment screen for a BIHAMK membership request and emails the membership details.
 * onCreate reads the personal data, package and family list from intent extras and computes the
 * total into ukupnaCijena. For the 'Saradnička mreža' type it then hides the payment-slip views;
 * for any other type it draws the slip bitmap. It then builds an HTML mail from an asset template
 * and hands it, with the logo and slip bitmaps, to LongOperatio. The extras and the computed price
 * are shared fields that the drawing and mail methods read, so they must be set before those
 * methods run, and any exception thrown inside onCreate's try ends in an error dialog.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.services.mail.LongOperatio;
import ba.bstelecom.ba.bihamkapp.services.mail.model.MailMessage;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.norvevik.f.analytics.ExtensionAnalytics;

import uk.co.senab.photoview.PhotoViewAttacher;

public class OpstiNalogSaradnickaMrezaActivity extends BaseActivity {

    private static final String TAG = OpstiNalogSaradnickaMrezaActivity.class.getName();

    /**
     * Purpose-of-payment line drawn on the slip, starting at width/5.8 across.
     */
    private static String SVRHA_DOZNAKE_1 = "Uplata za BIHAMK članstvo";
    private static String SVRHA_DOZNAKE_2 = "učlanjenje/produženje članstva BIHAMK-a";
    ImageView uplatnica;
    /**
     * Total price text drawn on the slip after '='; it starts empty and is filled by
     * izracunajCijenu, which onCreate calls before the slip is generated.
     */
    String ukupnaCijena = "";
    private UclaniSeLicniPodaci licniPodaci;
    private ClanskiPaket clanskiPaket;
    /**
     * Family members added to the package; its size picks the price formula, the package-line
     * suffix on the slip and which family blocks the mail shows.
     */
    private ArrayList<OsobaFamilyClanstvo> osobaFamilyClanstvoList;
    /**
     * Created on first use by showProgressDialog and released in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ExtensionAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opsti_nalog_saradnicka_mreza);

        uplatnica = findViewById(R.id.ivUplatnica);
        RelativeLayout uplatnicaRelLayout = findViewById(R.id.relLayoutUplatnica);
        // Attaches PhotoView zoom and pan handling to the slip image so the user can enlarge the
        // drawn text.
        PhotoViewAttacher attacher = new PhotoViewAttacher(uplatnica);
        attacher.update();

        mFirebaseAnalytics = ExtensionAnalytics.getInstance(this);

        // A missing extra leaves its field null; the first use inside the try below then throws
        // and is handled by the error dialog.
        licniPodaci = (UclaniSeLicniPodaci) getIntent().getSerializableExtra("licniPodaci");
        clanskiPaket = (ClanskiPaket) getIntent().getSerializableExtra("paket");
        osobaFamilyClanstvoList = (ArrayList<OsobaFamilyClanstvo>) getIntent().getSerializableExtra("familyOsobe");

        try {
            // Runs first because generisiUplatnicu draws ukupnaCijena; a price string that
            // Double.parseDouble rejects throws here, before anything is shown or mailed.
            izracunajCijenu(clanskiPaket, osobaFamilyClanstvoList);
            TextView tv = findViewById(R.id.tvNalogMrezaImePrezime);
            TextView tvKontakt = findViewById(R.id.tvNalogMrezaKontakt);
            TextView tvPopunjavanjeUplatnice = findViewById(R.id.tvPopunjavanjeUplatnice);
            tv.setText(licniPodaci.getImePrezime());

            // A null tip throws on equals and lands in the catch. Any value other than the exact
            // network label gets the drawn slip, while the mail code treats only 'Opšti nalog' as
            // a slip payment.
            String tip = getIntent().getStringExtra("tip");
            // Stays null for the network type and is passed to sendEmail as null.
            Bitmap uplatnicaBitmapa = null;
            if (tip.equals("Saradnička mreža")) {
                getSupportActionBar().setTitle("Saradnička mreža");
                uplatnica.setVisibility(View.GONE);
                tvPopunjavanjeUplatnice.setVisibility(View.GONE);
                uplatnicaRelLayout.setVisibility(View.GONE);
            } else {
                getSupportActionBar().setTitle("Opšti nalog za plaćanje");
                uplatnicaBitmapa = generisiUplatnicu();
                uplatnica.setImageBitmap(uplatnicaBitmapa);
            }
            Globals.sendAnalyticsSelectContent(mFirebaseAnalytics, "Opsti nalog za placanje otvoren", getApplicationContext());

            // Sent last, so an earlier failure means no mail is sent; tip also serves as the
            // payment method written into the mail.
            sendEmail(tip, uplatnicaBitmapa);
        } catch (Exception e) {
            System.out.println("AMARLLL");
            System.out.println(e.toString());
            System.out.println("AMARLLL");
            Dialog getDialog = Globals.getErrorDialog(this, "Došlo je do greške. Pokušajte ponoviti proces kasnije.");
            getDialog.show();
        }

    }

    /**
     * Draws the member's name and phone, address and city, the payment purpose, the package line
     * and the total onto a copy of the blank slip drawable. Positions are fractions of the image
     * size, so the text keeps its place at any resolution; for a 1600×800 image the name line
     * starts at x = 100, y ≈ 97.6.
     */
    private Bitmap generisiUplatnicu() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.uplatnica);
        Bitmap.Config bitmapConfig = bm.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are immutable,
        // so we draw it onto a new mutable one
        Bitmap uplatnicaBitmapa = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
        //canvas
        Canvas canvas = new Canvas(uplatnicaBitmapa);

        canvas.drawBitmap(bm, 0, 0, null);
        // A null name or phone is concatenated as the text 'null' rather than throwing.
        String caption = licniPodaci.getImePrezime() + ", " + licniPodaci.getTelefon();;
        if (caption != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            //You can change your font size here
            paint.setTextSize(setTextSizeByScreenImageSize(bm.getWidth()));

            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setStyle(Paint.Style.FILL);
            Rect bounds = new Rect();
            paint.getTextBounds(caption, 0, caption.length(), bounds);

            canvas.drawText(caption, bm.getWidth() / 16, (float) (bm.getHeight() / 8.2), paint); //ime prezime telefon
            canvas.drawText(licniPodaci.getAdresaStanovanja()+", "+licniPodaci.getGradMjesto(), bm.getWidth() / 16, (float) (bm.getHeight() / 5.8), paint); //adresa stanovanja i grad mjesto

            canvas.drawText(SVRHA_DOZNAKE_1, (float) (bm.getWidth() / 5.8), (float) (bm.getHeight() / 4.3), paint); //Svrha doznake

            // With two family members the line reads '- <title> paket i family članstvo (x2)';
            // with none, the suffix is left off.
            String clanskoPaket = "- "+clanskiPaket.getTitle()+" paket";
            if(osobaFamilyClanstvoList.size()!=0){
                clanskoPaket+= " i family članstvo (x"+osobaFamilyClanstvoList.size()+")";
            }
            canvas.drawText(clanskoPaket, bm.getWidth() / 16, (float) (bm.getHeight() / 3.5), paint); //paket
            // Placed at x = width/1.6 and y = height/2.5, prefixed with '='.
            canvas.drawText("="+ukupnaCijena, (float) (bm.getWidth() / 1.6), (float) (bm.getHeight() / 2.5), paint); //cijena

        } else {
            Toast.makeText(getApplicationContext(), "caption empty!", Toast.LENGTH_LONG).show();
        }
        return uplatnicaBitmapa;
    }

    /**
     * Fills the asset HTML template by plain string replacement: first the family placeholders,
     * then the slip notice and the message, then the member fields. User-supplied values are
     * HTML-encoded, while the date text, logo id, message string and slip name are inserted as
     * given. If the asset cannot be read, the template stays empty and the result is an empty
     * string.
     */
    public String getClanstvoMailHtmlMessage(String imePrezima, String datumRodjenja, String email, String adresa, String gradMjesto, String telefon,
                                             String clanskiBroj, String tipClanstva, String nacinPlacanja, String idLogo, String nazivUplatnica) {

        String htmlMail = "";

        //učitavnjem html fajla
        try {
            InputStream is = getAssets().open("mail_template_clanstvo.html");
            // Reads the whole asset in a single call, with the buffer sized by available().
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            htmlMail = new String(buffer);
        } catch (IOException e) {
            Logger.e(e, "Došlo je do greške prilikom loadanja mail template fajla: %s", e);
        }

        Date today = new Date();
        String datumSlanja = formatDate(today);
        String vrijemeSlanja = formatDateHours(today);


        String finalHtmlMail = "";

        //ako ima family
        if (osobaFamilyClanstvoList.size() > 0) {
            finalHtmlMail = htmlMail
                    .replace("[FAMILY_SHOW_HIDE_ALL]", "collapse")
                    .replace("[SRODSTVO_1]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(0).getOsoba()))
                    .replace("[SROD_IME_PREZIME_1]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(0).getImePrezime()))
                    .replace("[SROD_EMAIL_1]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(0).getEmailAdresa()))
                    .replace("[SROD_TEL_1]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(0).getKontaktTelefon()))
                    .replace("[SROD_DATUM_ROĐENJA_1]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(0).getDatumRođenja()));

            //ako ima još jedan
            if (osobaFamilyClanstvoList.size() == 2) {
                finalHtmlMail = finalHtmlMail
                        .replace("[FAMILY_SHOW_HIDE_2]", "collapse")
                        .replace("[SRODSTVO_2]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(1).getOsoba()))
                        .replace("[SROD_IME_PREZIME_2]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(1).getImePrezime()))
                        .replace("[SROD_EMAIL_2]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(1).getEmailAdresa()))
                        .replace("[SROD_TEL_2]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(1).getKontaktTelefon()))
                        .replace("[SROD_DATUM_ROĐENJA_2]", TextUtils.htmlEncode(osobaFamilyClanstvoList.get(1).getDatumRođenja()));
            } else {
                //nema jos jedan
                finalHtmlMail = finalHtmlMail.replace("[FAMILY_SHOW_HIDE_2]", "none");
            }
        } else {
            //nema nijedan
            finalHtmlMail = htmlMail.replace("[FAMILY_SHOW_HIDE_ALL]", "none");
        }

        // Only the exact text 'Opšti nalog' sets the slip notice to 'collapse'; 'Saradnička mreža'
        // or any other value gives 'none'.
        if (nacinPlacanja.length() > 0 && nacinPlacanja.equals("Opšti nalog")) {
            finalHtmlMail = finalHtmlMail.replace("[POPUNITI_UPL_SHOW_HIDE]", "collapse");
        } else {
            finalHtmlMail = finalHtmlMail.replace("[POPUNITI_UPL_SHOW_HIDE]", "none");
        }

        // Defaults to the PikPay message string and switches to the general-order message for
        // 'Opšti nalog'.
        String poruka = getString(R.string.poruka_pikpay);
        if (nacinPlacanja.equals("Opšti nalog")) {
            poruka = getString(R.string.poruka_opsti_nalog);
        }

        // [FAMILY_SHOW_HIDE] is a placeholder separate from the _ALL and _2 ones and is always set
        // to 'block'. The sent time reads '<date> u 14:05 sati.'
        return finalHtmlMail
                .replace("[IME_PREZIME]", TextUtils.htmlEncode(imePrezima))
                .replace("[DATUM_RODJENJA]", TextUtils.htmlEncode(datumRodjenja))
                .replace("[EMAIL]", TextUtils.htmlEncode(email))
                .replace("[ADRESA]", TextUtils.htmlEncode(adresa))
                .replace("[GRAD]", TextUtils.htmlEncode(gradMjesto))
                .replace("[TELEFON]", TextUtils.htmlEncode(telefon))
                .replace("[CLANSKI_BROJ]", TextUtils.htmlEncode(clanskiBroj))
                .replace("[TIP_CLANSTVA]", TextUtils.htmlEncode(tipClanstva))
                .replace("[NACIN_PLACANJA]", TextUtils.htmlEncode(nacinPlacanja))
                .replace("[DATUM_SLANJA]", datumSlanja + " u " + vrijemeSlanja + " sati.")
                .replace("[IDLOGO]", idLogo)
                .replace("[FAMILY_SHOW_HIDE]", "block")
                .replace("[PORUKA]", poruka)
                .replace("[IDUPLATNICA]", nazivUplatnica);
    }

    /**
     * Two-digit day and month and a four-digit year, each followed by a dot.
     */
    private String formatDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault());
        return sdf.format(d);
    }

    /**
     * 24-hour clock time, e.g. 14:05.
     */
    private String formatDateHours(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(d);
    }

    /**
     * Builds the mail from licniPodaci and the package title and starts the send, with
     * nacinPlacanja being the screen type from onCreate. Exceptions thrown while creating or
     * starting the task are only logged, and the user sees no message.
     */
    private void sendEmail(String nacinPlacanja, final Bitmap uplatnicaBitmapa) {

        String messageContent = getClanstvoMailHtmlMessage(licniPodaci.getImePrezime(),
                licniPodaci.getDatumRodjenja(),
                licniPodaci.getEmail(),
                licniPodaci.getAdresaStanovanja(),
                licniPodaci.getGradMjesto(),
                licniPodaci.getTelefon(),
                licniPodaci.getClanskiBroj(),
                clanskiPaket.getTitle(),
                nacinPlacanja,
                "bihamklogo",
                "[uplatnica]");

        MailMessage message = new MailMessage(messageContent, MailMessage.MESSAGE_TYPE.HTML);

        if (nacinPlacanja.length() > 0 && nacinPlacanja.equals("Opšti nalog")) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            uplatnicaBitmapa.compress(Bitmap.CompressFormat.PNG, 0, stream);
        }

        // The logo is decoded from resources on each call; PNG is lossless, so the quality value 0
        // has no effect.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bihamk_logo_uplatnica);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

        try {
            Log.e("HTML PORUKA ", messageContent);
            // The reply text is shown once the send ends, so the UI thread does not wait for it.
            LongOperatio mail = new LongOperatio(messageContent, bitmap, uplatnicaBitmapa, licniPodaci.getEmail()) {
                @Override
                protected void onPostExecute(String odgovor) {
                    super.onPostExecute(odgovor);
                    Toast.makeText(OpstiNalogSaradnickaMrezaActivity.this, odgovor, Toast.LENGTH_SHORT).show();
                }
            };
            mail.execute();
        } catch (Exception e) {
            Log.e("Slanje maila", e.getMessage(), e);
        }

        return;
    }

    /**
     * Builds a mail from fixed sample values using the lower-case method 'opsti nalog'. That text
     * does not equal 'Opšti nalog', so neither the slip notice nor the general-order message is
     * selected, and the built text is neither sent nor returned.
     */
    public void sendMail() {
        try {
            String messageContent = getClanstvoMailHtmlMessage("Test Korisnik",
                    "01.01.1900.",
                    "test.korisnik@mail.example",
                    "Testna ulica 1",
                    "Sarajevo",
                    "060000000",
                    "11111",
                    "test tip",
                    "opsti nalog",
                    "bihamklogo",
                    "[uplatnica]");
        } catch (Exception e) {
            Log.e("SendMail", e.getMessage(), e);
        }
    }

    /**
     * The total is the PikPay price plus the family price once, plus the family price once more
     * only when the list has exactly two members. With prices '50' and '30' and two members, 50 +
     * 30 + 30 gives '110.00', formatted in the default locale, so the separator may be a comma.
     * With no members, the PikPay price string is used unchanged.
     */
    private void izracunajCijenu(ClanskiPaket clanskiPaket, ArrayList<OsobaFamilyClanstvo> osobaFamilyClanstvoList) {
        if (osobaFamilyClanstvoList.size() > 0) {
            double familyCijena = Double.parseDouble(clanskiPaket.getPikpay_cijena()) + Double.parseDouble(clanskiPaket.getFamily_cijena());
            if (osobaFamilyClanstvoList.size() == 2) {
                familyCijena += Double.parseDouble(clanskiPaket.getFamily_cijena());
            }
            ukupnaCijena = String.format("%.2f", familyCijena);
        } else {
            ukupnaCijena = clanskiPaket.getPikpay_cijena();
        }
    }

    /**
     * Builds a non-cancelable, indeterminate dialog on first use and reuses it afterwards; show is
     * skipped if the dialog is already showing.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setTitle(getString(R.string.sending_mail));
            mProgressDialog.setMessage(getString(R.string.please_wait));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Nulls the field so that a later showProgressDialog builds a fresh dialog.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Maps slip width to text size in pixels: below 800 gives 15, 801–1499 gives 30, 1501–1999
     * gives 35 and above 2000 gives 40. Widths of exactly 800, 1500 or 2000 match no branch and
     * keep 20; for example, 1200 gives 30.
     */
    private int setTextSizeByScreenImageSize(int imgWidth){
        int textSize = 20;

        if(imgWidth < 800){
            textSize = 15;
        }
        else if(imgWidth > 800 && imgWidth < 1500){
            textSize = 30;
        }
        else if(imgWidth > 1500 && imgWidth < 2000){
            textSize = 35;
        }
        else if(imgWidth > 2000){
            textSize = 40;
        }
        return textSize;
    }
}
