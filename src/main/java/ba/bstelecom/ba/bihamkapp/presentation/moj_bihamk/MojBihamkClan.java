/*
 * Builds the member card screen. onCreate reads the name, membership number, expiry date, barcode,
 * linked memberships and type id from the shared Keystore. It renders the barcode as a Code 128
 * bitmap and uses prikaziBtn to decide whether the renew button is shown. runProduzi, runBonusi
 * and runIntervencije take a View, so they can act as click handlers. The last two request history
 * for the stored membership number with OkHttp and hand it to the next screen as parallel string
 * arrays, posting parsing and dialogs back to the main thread.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.Keystore;
import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.clanstvo.UclaniSeActivity;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.bonusi.VasiBonusi;
import ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.intervencije.DetaljiIntervencije;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MojBihamkClan extends BaseActivity {

  /**
   * Set in onCreate and set again from Keystore.getInstance in runBonusi and runIntervencije, so
   * each request reads the current membership number.
   */
  private Keystore keystore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_moj_bihamk_clan);

    TextView imePrezime = (TextView) findViewById(R.id.ImeIPrezime);
    TextView clanskiBroj = (TextView) findViewById(R.id.ČlanskiBroj);
    TextView clanstvo = (TextView) findViewById(R.id.family);
    TextView clanskiPaket = (TextView) findViewById(R.id.paket);
    ImageView imageKartice = (ImageView) findViewById(R.id.imageKartica);
    TextView tvBarcode = (TextView) findViewById(R.id.tv_barcode);
    Button btnProdluzi = (Button) findViewById(R.id.produzise);
    Button btnVasiBonusi = (Button) findViewById(R.id.vasiBonusi);
    Button btnDetaljiIntervencije = (Button) findViewById(R.id.detaljiIntervencije);

    keystore = Keystore.getInstance(this);

    // Each missing key falls back to an empty string, so later code never sees null here; an empty
    // expiry makes the parse below throw.
    String firstName = keystore.getString(Keystore.Key.IME, "");
    String lastName = keystore.getString(Keystore.Key.PREZIME, "");
    String membershipExp = keystore.getString(Keystore.Key.MEMBERSHIP_EXP, "");
    String membershipId = keystore.getString(Keystore.Key.CLANSKI_BROJ, "");
    String barcode = keystore.getString(Keystore.Key.BARCODE, "");


    // The nested try blocks all swallow exceptions. If the stored expiry is empty or not in
    // yyyy-MM-dd form, the label shows the raw stored string and the renew button keeps whatever
    // visibility it already had.
    try {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      Date membershipExpireDate = format.parse(membershipExp);
      try {
        // Reformats for display only; for example "2025-03-07" becomes "07.03.2025.", while the
        // comparison below uses the parsed Date.
        membershipExp = new SimpleDateFormat("dd.MM.yyyy.").format(membershipExpireDate);


        //date
        GregorianCalendar c1 = new GregorianCalendar();
        c1.setTime(membershipExpireDate);

        int mDay, mMonth, mYear;
        try {
          mDay = c1.get(Calendar.DAY_OF_MONTH);
          // Calendar.MONTH is zero-based, so adding 1 gives months 1 to 12, the range prikaziBtn
          // compares against.
          mMonth = c1.get(Calendar.MONTH) + 1;
          mYear = c1.get(Calendar.YEAR);
          System.out.println( "Day: " + mDay );
          System.out.println( "Month: "+ mMonth);
          System.out.println( "Year: " + mYear);

          Date currentDate = Calendar.getInstance().getTime();
          // A new GregorianCalendar starts at the current time, so c2 alone supplies today's day,
          // month and year for the comparison.
          GregorianCalendar c2 = new GregorianCalendar();
          c1.setTime(currentDate);

          int todayDay, todayMonth, todayYear;
          try {
            todayDay = c2.get(Calendar.DAY_OF_MONTH);
            todayMonth = c2.get(Calendar.MONTH) + 1;
            todayYear = c2.get(Calendar.YEAR);
            System.out.println("Day: " + todayDay);
            System.out.println("Month: " + todayMonth);
            System.out.println("Year: " + todayYear);


            try {
              if (prikaziBtn(mDay, mMonth, mYear, todayDay, todayMonth, todayYear)) {
                btnProdluzi.setVisibility(View.VISIBLE);
              } else {
                btnProdluzi.setVisibility(View.INVISIBLE);
              }
            } catch (Exception e) {}
          }
          catch (Exception e) {}

        }
        catch (Exception e) {
        }
      } catch (Exception e) {

      }
    } catch (Exception e) {
    }

    Integer membershipTypeId = keystore.getInt(Keystore.Key.MEMBERSHIP_TYPE_ID, -1);
    String familyMembership = keystore.getString(Keystore.Key.LINKED_MEMEBERSHIP, "");
    // String.split returns at least one element, so the list is never empty; an empty stored value
    // gives a single empty string and the label is hidden below.
    List<String> fam = Arrays.asList(familyMembership.split(","));

    if(fam.size() != 0) {
      familyMembership = fam.get(0);
    }

    // Rejoins the comma-separated values with ", "; for example "A,B" becomes "A, B".
    for(int i=1;i<fam.size();i++){
      familyMembership = familyMembership+", "+fam.get(i);
    }

    imePrezime.setText(firstName + " " + lastName.toUpperCase());
    clanskiBroj.setText(membershipId + "\n" + "Datum isteka: " + membershipExp);
    if (familyMembership.length() != 0) {
      clanstvo.setText("Family članstvo: " + familyMembership);
    } else {
      clanstvo.setVisibility(View.INVISIBLE);
    }
    try{
      Hashtable hints = new Hashtable();

      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
      Code128Writer w = new Code128Writer();
      // The encoder is asked for a 400 by 200 matrix. Any exception thrown while encoding or
      // drawing falls through to the unavailable-image drawable instead of a barcode.
      BitMatrix matrix = w.encode(barcode, com.google.zxing.BarcodeFormat.CODE_128, 400, 200, hints);

      int width = matrix.getWidth();
      int height = matrix.getHeight();

      Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      // Copies the matrix cell by cell, so set cells become black pixels and the rest white.
      for(int i = 0; i<width; i++){
        for(int j=0; j<height; j++){
          newBitmap.setPixel(i,j,matrix.get(i,j)? Color.BLACK: Color.WHITE);
        }
      }
      imageKartice.setImageBitmap(newBitmap);
    }catch (Exception e){
      imageKartice.setImageResource(R.drawable.slika_nedostupna);
    }
    tvBarcode.setText(barcode);

    // The stored type id chooses the package label. The default of -1, or any id other than 5, 7,
    // 8, 9, 10 and 11, replaces the card image with the unavailable drawable, even if the barcode
    // was drawn.
    if (membershipTypeId == 5) {
      clanskiPaket.setText("PLUS PAKET");
    } else if (membershipTypeId == 7) {
      clanskiPaket.setText("FAMILIY PAKET");
    } else if (membershipTypeId == 8 || membershipTypeId == 10 ) {
      clanskiPaket.setText("START PAKET");
    } else if (membershipTypeId == 9 || membershipTypeId == 11 ) {
      clanskiPaket.setText("CLASSIC PAKET");
    } else {
      imageKartice.setImageResource(R.drawable.slika_nedostupna);
    }
  }

  public void runProduzi(View view) {
    Intent uclaniSe = new Intent(this, UclaniSeActivity.class);
    startActivity(uclaniSe);
  }

  public void runBonusi(View view) {
    keystore = Keystore.getInstance(this);
    // The stored membership number is appended as the last path segment; an empty number leaves
    // the URL ending in "bonus/".
    String url = "https://api.autoclub.example/YOUR_APP_ID/bonus/" + keystore.getString(Keystore.Key.CLANSKI_BROJ, "");

    final OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder()
        .url(url)
        .build();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // OkHttp calls back on its own thread; the dialog needs the main thread.
        runOnUiThread(() -> {
        Dialog d = Globals.getErrorDialog(MojBihamkClan.this, getString(R.string.no_internet_connection_msg));
        d.show();
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A 404 is not a successful response, so at most one of these two branches runs. Any other
        // failing status code starts no screen and shows no dialog.
        if (response.code() == 404) {
          Intent vasiBonusi = new Intent(MojBihamkClan.this, VasiBonusi.class);
          vasiBonusi.putExtra("ERROR", "error");
          startActivity(vasiBonusi);
        }
        if (response.isSuccessful()) {
          // The body is read here on the callback thread, before switching threads, because
          // reading it can block on the network.
          final String myResponse = response.body().string();
          MojBihamkClan.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              System.out.println(" RESPONSE " + myResponse);
              try {
                JSONObject json = new JSONObject(myResponse);
                JSONArray data = json.getJSONArray("response");

                List<String> date = new ArrayList<String>();
                List<String> storeLocation = new ArrayList<String>();
                List<String> storeName = new ArrayList<String>();
                List<String> total_1 = new ArrayList<String>();
                List<String> total_p = new ArrayList<String>();
                Double ukupno = 0.0;

                JSONObject jsonObject;
                // Walks the array from last to first, so every list, and the arrays passed on,
                // hold the entries in reverse of the server's order.
                for (int i = data.length() - 1; i >= 0; i--) {
                  jsonObject = data.getJSONObject(i);

                  storeLocation.add(jsonObject.getString("partner"));
                  storeName.add(jsonObject.getString("partner_store"));
                  total_1.add(new Double(jsonObject.getDouble("total_1")).toString());

                  Double tp = jsonObject.getDouble("total_p");
                  // Sums total_p across all entries for the TOTAL extra; for example values 1.5
                  // and 2.0 give "3.5". An empty array gives "0.0".
                  ukupno += tp;
                  total_p.add(tp.toString());

                  date.add(jsonObject.getString("date_created"));
                }
                Intent vasiBonusi = new Intent(MojBihamkClan.this, VasiBonusi.class);

                String[] dateInput = new String[date.size()];
                date.toArray(dateInput);

                String[] slocation = new String[storeLocation.size()];
                storeLocation.toArray(slocation);

                String[] sname = new String[storeName.size()];
                storeName.toArray(sname);

                String[] tot1 = new String[total_1.size()];
                total_1.toArray(tot1);

                String[] totp = new String[total_p.size()];
                total_p.toArray(totp);

                // The arrays are index-aligned: position i in TITLE, PARTNER, PARTNER_STORE,
                // TOTAL_1 and TOTAL_P all describe the same entry.
                vasiBonusi.putExtra("TITLE", dateInput);
                vasiBonusi.putExtra("TOTAL", ukupno.toString());
                vasiBonusi.putExtra("PARTNER", slocation);
                vasiBonusi.putExtra("PARTNER_STORE", sname);
                vasiBonusi.putExtra("TOTAL_1", tot1);
                vasiBonusi.putExtra("TOTAL_P", totp);
                vasiBonusi.putExtra("ERROR", "no error");
                startActivity(vasiBonusi);

              } catch (JSONException e) {
                e.printStackTrace();
                Dialog d = Globals.getErrorDialog(MojBihamkClan.this, getString(R.string.no_internet_connection_msg));
                d.show();
              }
            }
          });
        }
      }
    });
  }

  public void runIntervencije(View view) {
    keystore = Keystore.getInstance(this);

    String url = "https://api.autoclub.example/YOUR_APP_ID/interventions/" + keystore.getString(Keystore.Key.CLANSKI_BROJ, "");

    OkHttpClient client = new OkHttpClient();

    Request request = new Request.Builder()
        .url(url)
        .build();

    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // OkHttp calls back on its own thread; the dialog needs the main thread.
        runOnUiThread(() -> {
        Dialog d = Globals.getErrorDialog(MojBihamkClan.this, getString(R.string.no_internet_connection_msg));
        d.show();
        });
      }

      @Override
      public void onResponse(Call call, final Response response) throws IOException {
        if (response.code() == 404) {
          Intent detaljiIntervencije = new Intent(MojBihamkClan.this, DetaljiIntervencije.class);
          detaljiIntervencije.putExtra("ERROR", "error");
          startActivity(detaljiIntervencije);
        }
        if (response.isSuccessful()) {
          final String myResponse = response.body().string();
          response.body().toString();
          MojBihamkClan.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              System.out.println("RESPONSE " + myResponse);
              try {
                JSONObject json = new JSONObject(myResponse);
                // Unlike the bonus reply, "response" is an object holding an overall "total" and a
                // "data" array. A missing key throws JSONException and shows the error dialog.
                JSONObject data = json.getJSONObject("response");

                Double total = data.getDouble("total");

                // This local JSONArray hides the enclosing Response parameter, so inside run the
                // name response means the data array.
                JSONArray response = data.getJSONArray("data");

                List<String> intervencija = new ArrayList<String>();
                List<String> total1 = new ArrayList<String>();
                List<String> total2 = new ArrayList<String>();
                List<String> total3 = new ArrayList<String>();
                List<String> date = new ArrayList<String>();

                JSONObject jsonObject;
                // Reversed in the same way as the bonus list, and TITLE, INTERVENTION and TOTAL1
                // stay index-aligned. TOTAL comes from the server rather than being summed here.
                for (int i = response.length() - 1; i >= 0; i--) {
                  jsonObject = response.getJSONObject(i);

                  intervencija.add(jsonObject.getString("type_interventions"));
                  total1.add(new Double(jsonObject.getDouble("total")).toString());
                  date.add(jsonObject.getString("date_intervention"));
                }
                Intent detaljiIntervencije = new Intent(MojBihamkClan.this, DetaljiIntervencije.class);

                String[] inter = new String[intervencija.size()];
                intervencija.toArray(inter);

                String[] t1 = new String[total1.size()];
                total1.toArray(t1);

                String[] dateInput = new String[date.size()];
                date.toArray(dateInput);

                detaljiIntervencije.putExtra("TITLE", dateInput);
                detaljiIntervencije.putExtra("TOTAL", total.toString());
                detaljiIntervencije.putExtra("INTERVENTION", inter);
                detaljiIntervencije.putExtra("TOTAL1", t1);
                detaljiIntervencije.putExtra("ERROR", "no error");
                startActivity(detaljiIntervencije);

              } catch (JSONException e) {
                e.printStackTrace();
                Dialog d = Globals.getErrorDialog(MojBihamkClan.this, getString(R.string.no_internet_connection_msg));
                d.show();
              }
            }
          });
        }
      }
    });
  }

  public void generateBarcode(String cardNumber) {
  }

  public boolean prikaziBtn( int mDay, int mMonth, int mYear, int todayDay, int todayMonth, int todayYear) {
    /* Days are capped at 28. The button is shown when the membership expired in the previous month
     * on or before today's day, when the expiry month is not after the current month of the same year,
     * when the expiry year is earlier than the current one, or when the membership expires in January
     * of next year on or before today's day in December. */
    if(mDay>=28)
    {
      // The cap makes month-end days compare as equal; for example an expiry on the 31st and today
      // the 29th both become 28.
      mDay = 28;
    }
    if(todayDay>=28)
    {
      todayDay = 28;
    }

    // Example: expiry 15.05 and today 20.06. Month 5 equals 6 - 1 and 20 >= 15, so the result is
    // true whatever the years are.
    if( (mMonth == todayMonth -1) && (todayDay>= mDay))
    {
      return  true;
    }

    else if(  (mMonth <= todayMonth) && (mYear == todayYear)){
      return true;
    }
    else if(mYear < todayYear)
      return  true;
    else if(mMonth == 1 && todayMonth == 12 && mDay <= todayDay && mYear-1 == todayYear)
      return true;
    else {
      return false;
    }
  }
}
