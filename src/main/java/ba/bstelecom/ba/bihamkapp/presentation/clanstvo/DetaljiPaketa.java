package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.os.Bundle;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of the Start, Classic and Plus packages: the price, the PikPay price and the price of each
 * family member, from the packages JSON ClanstvoFragment passes as "detaljiPaketaJSON".
 */
public class DetaljiPaketa extends BaseActivity {

    /**
     * PAKETI, NAZIVI and OPISI are parallel arrays. Index i pairs a JSON key, a shown name and a
     * TextView, so all three keep the same length and order.
     */
    private static final String[] PAKETI = {"start", "classic", "plus"};
    private static final String[] NAZIVI = {"Start", "Classic", "Plus"};
    private static final int[] OPISI = {R.id.tvDetaljiPaketaStart, R.id.tvDetaljiPaketaClassic, R.id.tvDetaljiPaketaPlus};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalji_paketa);
        setTitle(R.string.detalji_paketa_naslov);

        // Null while the packages request has not succeeded.
        String detaljiPaketaJSON = getIntent().getStringExtra("detaljiPaketaJSON");
        if (detaljiPaketaJSON == null) {
            Globals.getErrorDialog(this, getString(R.string.serviceNotAvailable)).show();
            return;
        }
        try {
            // getString throws on a missing key. One missing package stops the loop, and the
            // packages before it keep their text.
            JSONObject paketi = new JSONObject(detaljiPaketaJSON);
            for (int i = 0; i < PAKETI.length; i++) {
                // Read as a string and parsed again, as ClanstvoFragment does, so a package may be a
                // nested object or a JSON-encoded string.
                JSONObject paket = new JSONObject(paketi.getString(PAKETI[i]));
                StringBuilder opis = new StringBuilder(NAZIVI[i])
                        .append('\n').append(getString(R.string.detalji_paketa_cijena, paket.getString("price")))
                        .append('\n').append(getString(R.string.detalji_paketa_cijena_pikpay, paket.getString("price_pikpay")));
                // A package without a family price offers no family membership.
                String familyCijena = paket.optString("price_family");
                // optString gives an empty string for a missing key, so a length of 0 means no
                // family price.
                if (familyCijena.length() > 0) {
                    opis.append('\n').append(getString(R.string.detalji_paketa_cijena_family, familyCijena));
                }
                ((TextView) findViewById(OPISI[i])).setText(opis);
            }
        } catch (JSONException e) {
            // Packages filled before the failing one stay shown behind the dialog.
            Globals.getErrorDialog(this, getString(R.string.serviceNotAvailable)).show();
        }
    }
}
