/*
 * Shows the chosen package and its total price for payment by PikPay, and after a successful
 * payment call mails the filled membership template and shows the PikPay message. onCreate reads
 * the personal data, package and family list from the intent extras, and sets ukupnaCijena through
 * izracunajCijenu before any view is filled. The click handler passes the package label to plati,
 * which uses ukupnaCijena as the amount and, once paid, builds the HTML with
 * getClanstvoMailHtmlMessage and hands it to LongOperatio, whose result string is shown as a
 * toast.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.services.mail.LongOperatio;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import stubs.billing.PaymentStandIn;

/**
 * PikPay step of the sign-up flow: shows the package and the amount (the PikPay price plus the
 * family price for each family member, the rule of OpstiNalogSaradnickaMrezaActivity) and asks the
 * payment service for it. Once paid, the membership request mail (payment "PikPay", message
 * poruka_pikpay, no payment slip) goes to the club and the member.
 */
public class PikPayActivity extends BaseActivity {

    /**
     * Goes into the template's [NACIN_PLACANJA] as is, without HTML encoding.
     */
    private static final String NACIN_PLACANJA = "PikPay";

    private UclaniSeLicniPodaci licniPodaci;
    private ClanskiPaket clanskiPaket;
    private ArrayList<OsobaFamilyClanstvo> osobe;
    /**
     * Empty until izracunajCijenu runs; the amount on screen and the amount sent with the payment
     * both read this value.
     */
    String ukupnaCijena = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pik_pay_activity);
        setTitle(R.string.pikpay_naslov);

        licniPodaci = (UclaniSeLicniPodaci) getIntent().getSerializableExtra("licniPodaci");
        clanskiPaket = (ClanskiPaket) getIntent().getSerializableExtra("paket");
        // An empty list means a single membership: no family price is added, the plain package
        // label is used, and the template's family blocks are hidden.
        osobe = (ArrayList<OsobaFamilyClanstvo>) getIntent().getSerializableExtra("familyOsobe");

        // The price is computed first, so a parse failure (a NumberFormatException from
        // parseDouble is a RuntimeException) returns before any text or click listener is set,
        // leaving only the error dialog.
        try {
            izracunajCijenu();
        } catch (RuntimeException e) {
            // e.g. family members with a package that has no family price
            Globals.getErrorDialog(this, "Došlo je do greške. Pokušajte ponoviti proces kasnije.").show();
            return;
        }
        // It is final so the click listener can capture it; it also ends the payment purpose text.
        final String paket = osobe.isEmpty() ? getString(R.string.pikpay_paket, clanskiPaket.getTitle())
                : getString(R.string.pikpay_paket_family, clanskiPaket.getTitle(), osobe.size());
        ((TextView) findViewById(R.id.tvPikPayPaket)).setText(paket);
        ((TextView) findViewById(R.id.tvPikPayIznos)).setText(getString(R.string.pikpay_iznos, ukupnaCijena));

        Button btnPlati = findViewById(R.id.btnPikPayPlati);
        btnPlati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plati(paket);
            }
        });
    }

    private void plati(String paket) {
        // The purpose is pikpay_svrha, " - " and the package label; on a false result nothing is
        // mailed.
        if (!PaymentStandIn.pay(ukupnaCijena, getString(R.string.pikpay_svrha) + " - " + paket, licniPodaci.getEmail())) {
            Globals.getErrorDialog(this, getString(R.string.pikpay_nije_placeno)).show();
            return;
        }
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.bihamk_logo_uplatnica);
        // A template read failure is only logged; the success dialog below still shows, because it
        // comes after the try.
        try {
            LongOperatio mail = new LongOperatio(getClanstvoMailHtmlMessage(), logo, null, licniPodaci.getEmail()) {
                @Override
                protected void onPostExecute(String odgovor) {
                    super.onPostExecute(odgovor);
                    Toast.makeText(PikPayActivity.this, odgovor, Toast.LENGTH_SHORT).show();
                }
            };
            mail.execute();
        } catch (Exception e) {
            Log.e("Slanje maila", e.getMessage(), e);
        }
        // Shown right after execute, without waiting for the mail result.
        Globals.getMessageDialog(this, getString(R.string.poruka_pikpay)).show();
    }

    /** Family membership: PikPay price plus one family price per member (one or two). */
    private void izracunajCijenu() {
        if (osobe.size() > 0) {
            // With PikPay price "50.00", family price "20.00" and two members: 50 + 2 * 20 = 90.0,
            // formatted with two decimals as "90.00" (the decimal separator follows the default
            // locale).
            double cijena = Double.parseDouble(clanskiPaket.getPikpay_cijena())
                    + osobe.size() * Double.parseDouble(clanskiPaket.getFamily_cijena());
            ukupnaCijena = String.format("%.2f", cijena);
        } else {
            // Without family members the package text is used exactly as given, neither parsed nor
            // reformatted.
            ukupnaCijena = clanskiPaket.getPikpay_cijena();
        }
    }

    /** mail_template_clanstvo.html with its placeholders filled, user values HTML-encoded. */
    private String getClanstvoMailHtmlMessage() throws IOException {
        InputStream is = getAssets().open("mail_template_clanstvo.html");
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        String html = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
        is.close();

        // Member i fills the placeholders with suffix i + 1; for example, the second member fills
        // [SROD_EMAIL_2].
        for (int i = 0; i < osobe.size(); i++) {
            OsobaFamilyClanstvo osoba = osobe.get(i);
            html = html.replace("[SRODSTVO_" + (i + 1) + "]", TextUtils.htmlEncode(osoba.getOsoba()))
                    .replace("[SROD_IME_PREZIME_" + (i + 1) + "]", TextUtils.htmlEncode(osoba.getImePrezime()))
                    .replace("[SROD_EMAIL_" + (i + 1) + "]", TextUtils.htmlEncode(osoba.getEmailAdresa()))
                    .replace("[SROD_TEL_" + (i + 1) + "]", TextUtils.htmlEncode(osoba.getKontaktTelefon()))
                    .replace("[SROD_DATUM_ROĐENJA_" + (i + 1) + "]", TextUtils.htmlEncode(osoba.getDatumRođenja()));
        }
        // One Date feeds both the date and the time, so they come from the same instant, in the
        // form "dd.MM.yyyy. u HH:mm sati.".
        Date danas = new Date();
        // The all-family block shows when there is any member, and the second block only with
        // exactly two; the payment-slip block is always hidden, and [IDUPLATNICA] is emptied.
        return html.replace("[FAMILY_SHOW_HIDE_ALL]", osobe.isEmpty() ? "none" : "block")
                .replace("[FAMILY_SHOW_HIDE_2]", osobe.size() == 2 ? "block" : "none")
                .replace("[POPUNITI_UPL_SHOW_HIDE]", "none")
                .replace("[FAMILY_SHOW_HIDE]", "block")
                .replace("[IME_PREZIME]", TextUtils.htmlEncode(licniPodaci.getImePrezime()))
                .replace("[DATUM_RODJENJA]", TextUtils.htmlEncode(licniPodaci.getDatumRodjenja()))
                .replace("[EMAIL]", TextUtils.htmlEncode(licniPodaci.getEmail()))
                .replace("[ADRESA]", TextUtils.htmlEncode(licniPodaci.getAdresaStanovanja()))
                .replace("[GRAD]", TextUtils.htmlEncode(licniPodaci.getGradMjesto()))
                .replace("[TELEFON]", TextUtils.htmlEncode(licniPodaci.getTelefon()))
                .replace("[CLANSKI_BROJ]", TextUtils.htmlEncode(licniPodaci.getClanskiBroj()))
                .replace("[TIP_CLANSTVA]", TextUtils.htmlEncode(clanskiPaket.getTitle()))
                .replace("[NACIN_PLACANJA]", NACIN_PLACANJA)
                .replace("[DATUM_SLANJA]", new SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault()).format(danas)
                        + " u " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(danas) + " sati.")
                .replace("[IDLOGO]", "bihamklogo")
                .replace("[IDUPLATNICA]", "")
                .replace("[PORUKA]", getString(R.string.poruka_pikpay));
    }
}
