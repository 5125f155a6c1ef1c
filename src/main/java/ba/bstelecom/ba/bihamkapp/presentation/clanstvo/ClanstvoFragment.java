/*
 * Shows the prices and card images of three membership packages fetched from a web service, and
 * opens the join or details screens with that data. When the view is created and the network is
 * up, getClanskiPaketi queues one GET. Its success callback parses the start, classic and plus
 * objects, fills the labels and images, keeps the raw reply in detaljiPaketaJSON and rebuilds
 * listClanskiPaketi. The buttons read those two fields only when pressed, so before any reply they
 * pass null or an empty list.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanstvoFragment extends Fragment {

    /**
     * View references are assigned in onCreateView, and the request callback writes into them.
     * They are therefore set before getClanskiPaketi runs, because onViewCreated follows
     * onCreateView.
     */
    ImageView classicImgCard,plusImgCard,startImgCard;
    TextView tvCijenaStart, tvCijenaClassic, tvCijenaPlus,tvCijenaFamily;
    private static final String TAG = ClanstvoFragment.class.getSimpleName();
    /**
     * Fixed address of the package data. Its query string is part of the constant, so the request
     * adds no parameters of its own.
     */
    private final static String urlClanskiPaketi = "https://autoclub.example/api/v1/membership/packages-value?api_token=YOUR_API_TOKEN";
    /**
     * Raw body of the last reply, handed unparsed to the details screen. It is set back to null on
     * a parse failure, an empty reply or a network error.
     */
    String detaljiPaketaJSON = null;
    CardView mCardView;

    /**
     * Each instance made here is retained across configuration changes, so its fields, including
     * the fetched list and JSON, survive while the view is rebuilt.
     */
    public static ClanstvoFragment newInstance(){
        final ClanstvoFragment fragment = new ClanstvoFragment();
        fragment.setRetainInstance(true); // Don't destroy fragment when screen orientation is changed
        return fragment;
    }

    /**
     * Default public constructor.
     */
    public ClanstvoFragment() {
    }

    /**
     * Holds the packages in Start, Classic, Plus order once a reply is parsed and is empty until
     * then. It is passed to the join screen as a Serializable extra.
     */
    ArrayList<ClanskiPaket> listClanskiPaketi = new ArrayList<ClanskiPaket>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate clanstvo fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("onCreateView clanstvo fragment");
        final View view = inflater.inflate(R.layout.clanstvo_fragment, container, false);

        tvCijenaStart = view.findViewById(R.id.tvCijenaStart);
        tvCijenaClassic = view.findViewById(R.id.tvCijenaClassic);
        tvCijenaPlus = view.findViewById(R.id.tvCijenaPlus);
        startImgCard = view.findViewById(R.id.imgStartCard);
        classicImgCard = view.findViewById(R.id.imgClassicCard);
        plusImgCard = view.findViewById(R.id.imgPlusCard);

        // The first two buttons open the same join screen with the same list; only the third opens
        // the details screen.
        Button btnUportalno = view.findViewById(R.id.uclse);
        Button btnUclaniSe = view.findViewById(R.id.uclaniproduzise);
        Button btnDetaljiPaketa = view.findViewById(R.id.button2);
        btnDetaljiPaketa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DetaljiPaketa.class);
                // The field is read at click time, so a press before a successful reply passes
                // null.
                intent.putExtra("detaljiPaketaJSON",detaljiPaketaJSON);
                startActivity(intent);
            }
        });
        btnUportalno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UclaniSeFragmentActivity.class);
                // The list is read at click time. Before the first reply it is empty, and after a
                // failed parse it still holds the previous packages.
                intent.putExtra("listPaketi",listClanskiPaketi);
                startActivity(intent);
            }
        });
        btnUclaniSe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UclaniSeFragmentActivity.class);
                intent.putExtra("listPaketi",listClanskiPaketi);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCardView = view.findViewById(R.id.cardview);
        // Fetching here rather than in onCreate means a retained fragment fetches again for each
        // new view, which refills the newly inflated labels and images.
        if (Globals.isNetworkAvailable(getActivity())) {
            getClanskiPaketi();
        } else
            Globals.getErrorDialog(this.getActivity(), this.getString(R.string.no_internet_connection_msg)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Globals.getErrorDialog(this.getActivity(), this.getString(R.string.no_internet_connection_msg)).cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        Globals.getErrorDialog(this.getActivity(), this.getString(R.string.no_internet_connection_msg)).cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Globals.getErrorDialog(this.getActivity(), this.getString(R.string.no_internet_connection_msg)).cancel();
    }

    /**
     * Sends one GET for the package data and handles the reply through Volley listeners on the
     * main thread. Nothing is returned; the results land in the view fields, detaljiPaketaJSON and
     * listClanskiPaketi.
     */
    public void getClanskiPaketi(){

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest jsonObjectRequest = new StringRequest
                (
                        Request.Method.GET, urlClanskiPaketi, new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("response");
                        System.out.println("json "+response);

                            // A null body is handled like a failed service: the stored JSON is
                            // cleared and an error dialog is shown.
                            if (response != null) {

                                // The raw text is stored before parsing, and the catch below
                                // resets it if parsing fails.
                                detaljiPaketaJSON = response;

                                try {

                                    // The reply must be an object with start, classic and plus
                                    // members. Any missing key or bad value throws JSONException
                                    // and skips to the catch, so the list stays unchanged, though
                                    // labels set before the failing key keep their new text.
                                    JSONObject jsonResponse = new JSONObject(response);

                                    System.out.println("start = " + jsonResponse.getString("start"));
                                    System.out.println("classic = " + jsonResponse.getString("classic"));
                                    System.out.println("plus = " + jsonResponse.getString("plus"));

                                    // Each member is read as a string and parsed again, which
                                    // works whether the server sends a nested object or a string
                                    // holding JSON.
                                    final JSONObject jsonObjectStartPaket = new JSONObject(jsonResponse.getString("start"));
                                    final JSONObject jsonObjectClassicPaket = new JSONObject(jsonResponse.getString("classic"));
                                    final JSONObject jsonObjectPlusPaket = new JSONObject(jsonResponse.getString("plus"));

                                    // Each label shows the price text with a KM suffix; for
                                    // example, a price of 25 is shown as 25 KM.
                                    tvCijenaStart.setText(jsonObjectStartPaket.getString("price").toString()+" KM");
                                    tvCijenaClassic.setText(jsonObjectClassicPaket.getString("price").toString()+" KM");
                                    tvCijenaPlus.setText(jsonObjectPlusPaket.getString("price").toString()+" KM");

                                    // Each package reads the same four keys: price, price_pikpay,
                                    // price_family and photo. All of them are required, so one
                                    // package missing a key fails the whole reply.
                                    ClanskiPaket paketStart = new ClanskiPaket();
                                    paketStart.setTitle("Start");
                                    paketStart.setCijena(jsonObjectStartPaket.getString("price").toString());
                                    paketStart.setPikpay_cijena(jsonObjectStartPaket.getString("price_pikpay"));
                                    paketStart.setFamily_cijena(jsonObjectStartPaket.getString("price_family"));
                                    paketStart.setPhoto_card_url(jsonObjectStartPaket.getString("photo"));

                                    ClanskiPaket paketClassic = new ClanskiPaket();
                                    paketClassic.setTitle("Classic");
                                    paketClassic.setCijena(jsonObjectClassicPaket.getString("price").toString());
                                    paketClassic.setPikpay_cijena(jsonObjectClassicPaket.getString("price_pikpay"));
                                    paketClassic.setFamily_cijena(jsonObjectClassicPaket.getString("price_family"));
                                    paketClassic.setPhoto_card_url(jsonObjectClassicPaket.getString("photo"));

                                    ClanskiPaket paketPlus = new ClanskiPaket();
                                    paketPlus.setTitle("Plus");
                                    paketPlus.setCijena(jsonObjectPlusPaket.getString("price").toString());
                                    paketPlus.setPikpay_cijena(jsonObjectPlusPaket.getString("price_pikpay"));
                                    paketPlus.setFamily_cijena(jsonObjectPlusPaket.getString("price_family"));
                                    paketPlus.setPhoto_card_url(jsonObjectPlusPaket.getString("photo"));

                                    // Images load only while the fragment has a context. A reply
                                    // that arrives after detach skips them but still fills the
                                    // labels and the list.
                                    if(getContext()!=null){
                                        // The start image may be served from Picasso's caches, and
                                        // a failed load shows the bundled start card.
                                        Picasso.get()
                                          .load(paketStart.getPhoto_card_url())
                                          .placeholder(R.drawable.ucitavanje)
                                          .error(R.drawable.startpack)
                                          .into(startImgCard);

                                        // The classic and plus images skip both the memory cache
                                        // and the disk cache on lookup, so each load fetches them
                                        // from the network again.
                                        Picasso.get()
                                          .load(paketClassic.getPhoto_card_url())
                                          .placeholder(R.drawable.ucitavanje)
                                          .networkPolicy(NetworkPolicy.NO_CACHE)
                                          .memoryPolicy(MemoryPolicy.NO_CACHE)
                                          .error(R.drawable.classicpack)
                                          .into(classicImgCard);

                                        Picasso.get()
                                          .load(paketPlus.getPhoto_card_url())
                                          .placeholder(R.drawable.ucitavanje)
                                          .networkPolicy(NetworkPolicy.NO_CACHE)
                                          .memoryPolicy(MemoryPolicy.NO_CACHE)
                                          .error(R.drawable.pluspack)
                                          .into(plusImgCard);
                                    }

                                    // A retained fragment fetches again with each new view, so the
                                    // list is refilled, not appended to. The order is Start,
                                    // Classic, Plus.
                                    listClanskiPaketi.clear();
                                    listClanskiPaketi.add(paketStart);
                                    listClanskiPaketi.add(paketClassic);
                                    listClanskiPaketi.add(paketPlus);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Clearing the stored JSON makes the details button pass null
                                    // rather than a reply that failed to parse.
                                    detaljiPaketaJSON = null;
                                    // The callback can arrive after the fragment is detached;
                                    // no dialog is shown then.
                                    if(getContext()!=null){
                                        Globals.getErrorDialog(getContext(), getString(R.string.serviceNotAvailable)).show();
                                    }
                                }

                            } else {
                                System.out.println("Prazan response!");
                                detaljiPaketaJSON = null;
                                Globals.getErrorDialog(getContext(), getString(R.string.serviceNotAvailable)).show();
                            }

                        System.out.println("request completed -----------------------------");
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("onErrorResponse");
                // Network and HTTP errors only clear the stored JSON and log the error. No dialog
                // is shown, and the labels and list keep any earlier values.
                detaljiPaketaJSON = null;
                if(getActivity()!=null){
                    System.out.println(error.toString());
                }
            }

        }
                ) {
            // The empty map adds no parameters, since everything the request needs is already in
            // the address.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // Queuing starts the request asynchronously. The method returns at once, and the callbacks
        // run later, possibly after the view is gone.
        queue.add(jsonObjectRequest);
    }
}
