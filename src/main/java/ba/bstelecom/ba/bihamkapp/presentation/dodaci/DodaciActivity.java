/*
 * Serves a menu screen whose public run methods each take the tapped View and open one section.
 * The news feeds, service information, directions and magazine entries check for a network first
 * and show the no-internet dialog when none is found; laws, contact, registration and the social
 * page open without that check. The news and magazine screens receive their request URL and title
 * as the "url" and "naslov" Intent extras. The magazine entry's icon and text are hidden unless
 * Keystore marks the user as a member.
 */
package ba.bstelecom.ba.bihamkapp.presentation.dodaci;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.daljinar.DaljinarActivity;
import ba.bstelecom.ba.bihamkapp.presentation.kontakt.KontaktActivity;
import ba.bstelecom.ba.bihamkapp.presentation.magazin.MagazinActivity;
import ba.bstelecom.ba.bihamkapp.presentation.news.NewsActivity;
import ba.bstelecom.ba.bihamkapp.presentation.registracija.RegistracijaWeb;
import ba.bstelecom.ba.bihamkapp.presentation.servisne_informacije.ServisneInformacijeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.ZakoniActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

public class DodaciActivity extends BaseActivity {

    private Keystore keystore;

    LinearLayout mainLayout;

    LinearLayout layoutFirst;
    LinearLayout layoutFirstText;

    LinearLayout layoutSecond;
    LinearLayout layoutSecondText;

    LinearLayout layoutThird;
    LinearLayout layoutThirdText;

    LinearLayout layoutFourth;
    LinearLayout layoutFourthText;

    ImageView magazinImage;
    TextView magazinText;

    View one;
    View two;
    View three;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dodaci_activity);

        mainLayout = findViewById(R.id.layoutMainDodaci);

        layoutFirst = findViewById(R.id.layoutFirst);
        layoutFirstText = findViewById(R.id.layoutFirstText);
        layoutSecond = findViewById(R.id.layoutSecond);
        layoutSecondText = findViewById(R.id.layoutSecondText);
        layoutThird = findViewById(R.id.layoutThird);
        layoutThirdText = findViewById(R.id.layoutThirdText);
        layoutFourth = findViewById(R.id.layoutFourth);
        layoutFourthText = findViewById(R.id.layoutFourthText);

        keystore = Keystore.getInstance(this);

        // IS_CLAN defaults to false, so a user with no stored flag is treated as a non-member.
        boolean chck = keystore.getBoolean(Keystore.Key.IS_CLAN, false);

        magazinImage = findViewById(R.id.ivMagazin);
        magazinText = findViewById(R.id.tvMagazin);

        if(!chck) {
            // Only the image and label are hidden, and INVISIBLE keeps their space in the layout;
            // runMagazin itself does not read the membership flag.
            magazinImage.setVisibility(View.INVISIBLE);
            magazinText.setVisibility(View.INVISIBLE);
        }

        one = findViewById(R.id.viewOne);
        two = findViewById(R.id.viewTwo);
        three = findViewById(R.id.viewThree);
    }

    public void runAktuelnosti(View view) {

        // The check runs on every tap. When offline, only the dialog from Globals.getErrorDialog
        // is shown and no activity starts.
        if (Globals.isNetworkAvailable(this)) {

            Intent oIntent = new Intent(DodaciActivity.this, NewsActivity.class);
            oIntent.putExtra("url", "https://api.example/api/v1/news/list?api_token=YOUR_API_TOKEN&offset=0&limit=100&category_id=3");
            oIntent.putExtra("naslov", "Aktuelnosti");
            startActivity(oIntent);
        }
        else {
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }

    }

    public void runSavjeti(View view) {

        // Same flow as runAktuelnosti; only the category_id query value and the title differ.
        if (Globals.isNetworkAvailable(this)) {

            Intent oIntent = new Intent(DodaciActivity.this, NewsActivity.class);
            oIntent.putExtra("url", "https://api.example/api/v1/news/list?api_token=YOUR_API_TOKEN&offset=0&limit=100&category_id=11");
            oIntent.putExtra("naslov", "Savjeti");
            startActivity(oIntent);
        }
        else {
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }

    }

    public void runServisneInformacije(View view) {

        if (Globals.isNetworkAvailable(this)) {
            Intent oIntent = new Intent(DodaciActivity.this, ServisneInformacijeActivity.class);
            startActivity(oIntent);
        }
        else {
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }

    }

    public void runZakoni(View view) {
        // Built through the target's own getCallingIntent factory and opened without a network
        // check, unlike the feed entries.
        Intent intent = ZakoniActivity.getCallingIntent(this);
        startActivity(intent);
    }

    public void runDaljinar(View view) {

        if (Globals.isNetworkAvailable(this)) {
            Intent oIntent = new Intent(DodaciActivity.this, DaljinarActivity.class);
            startActivity(oIntent);
        }
        else {
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }

    }

    public void runKontakt(View view) {
        Intent intent = KontaktActivity.getCallingIntent(this);
        startActivity(intent);
    }
    public void runRegistracija(View view) {
        // Opens without a network check.
        Intent oIntent = new Intent(DodaciActivity.this, RegistracijaWeb.class);
        startActivity(oIntent);
    }

    public void runFacebook(View view) {

        // If no installed app handles the fb page URI, startActivity throws
        // ActivityNotFoundException. The catch then opens the page's web address in a browser; a
        // failure in that second call is not caught.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/exampleclub/")));
        }
    }

    public void runMagazin(View view) {
        if (Globals.isNetworkAvailable(this)) {

            Intent oIntent = new Intent(DodaciActivity.this, MagazinActivity.class);
            // Like the news feeds this endpoint uses https, but its request has no category
            // filter.
            oIntent.putExtra("url", "https://api.example/api/v1/magazine/list?api_token=YOUR_API_TOKEN&offset=0&limit=100");
            // Passed as the title under "naslov", the same key the news entries use.
            oIntent.putExtra("naslov", "Magazini");
            startActivity(oIntent);
        }
        else {
            Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
        }
    }
}
