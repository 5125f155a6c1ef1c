/*
 * Loads a list of traffic cameras from a web service and shows them in a list. The list stays
 * sorted by title, and tapping a row opens PregledKamera for that camera. The Volley GET response
 * is parsed as a JSON array. Only entries whose title, coordinates and photo are all non-empty are
 * kept, and they go into listaKamera, which is sorted before KamereListAdapter wraps it. A
 * progress bar is shown in onCreate and hidden by both the success and error callbacks, and every
 * failure ends in the same "service not available" dialog. The click handler passes the whole
 * sorted list plus the tapped index, so positions in the list view and indices in listaKamera must
 * stay the same.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kamere;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.here.android.mpa.common.MapSettings;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KamereListActivity extends BaseActivity{

    /**
     * Created anew on each successful response, always wrapping the same listaKamera object.
     */
    KamereListAdapter kamereListAdapter;
    ListView listViewKamere;
    /**
     * Shared by the response callback, the adapter and the click handler. It is sent whole as a
     * Serializable extra, which PregledKamera reads back with getSerializableExtra.
     */
    ArrayList<KamereRowItem> listaKamera = new ArrayList<>();
    private static final String url = "https://cameras.example/api/v1/spi/cameras?api_token=YOUR_API_TOKEN";
    ProgressBar pb_kamere_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamere_list);
        pb_kamere_loading = findViewById(R.id.pb_kamere_loading);
        // The spinner is shown before the request starts. Each path through onResponse and
        // onErrorResponse ends in hideDialog.
        showDialog();
        listViewKamere = (ListView)findViewById(R.id.listViewKamereList);
        // The request is asynchronous, so the list view has no adapter and no rows to tap until
        // onResponse runs.
        loadCameras();
        // On API 30+ the HERE map service gets an app-private disk cache path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean success = MapSettings.setIsolatedDiskCacheRootPath(getApplicationContext().getFilesDir() + File.separator + ".here-maps",
                    "com.here.android.mpa.service.MapService");
            System.out.println("ajla: success "+success);
        }

        // Because the adapter wraps listaKamera itself, position here is an index into the sorted
        // list. PregledKamera uses it to pick the starting page.
        listViewKamere.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("kliknuti objekat "+position);
                Intent intentPrikazKamera = new Intent(KamereListActivity.this, PregledKamera.class);
                intentPrikazKamera.putExtra("listaKamera", listaKamera);
                intentPrikazKamera.putExtra("pozicijaKamere", position);
                startActivity(intentPrikazKamera);
            }
        });
    }

    private void showDialog(){
        pb_kamere_loading.setVisibility(View.VISIBLE);
        System.out.println("AJLA showDialog:");
    }

    private void hideDialog(){
        pb_kamere_loading.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void loadCameras(){
        // Emptied first so that calling loadCameras again does not append a second copy of every
        // camera.
        listaKamera.clear();
        RequestQueue requestQueue = Volley.newRequestQueue(KamereListActivity.this);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("response");
                        System.out.println(response);
                        if(response != null){
                            try {
                                JSONArray array = new JSONArray(response);
                                // Each element is parsed inside its own try. A JSONException on
                                // one element, such as getString on a missing key, skips only that
                                // element, and the loop goes on with the rest.
                                for(int i = 0; i < array.length(); i++){
                                    try{
                                        JSONObject object_formation = array.getJSONObject(i);
                                        // An element is kept only if all three fields are
                                        // non-empty. For example,
                                        // {"title":"A","coordinates":"","photo":"p"} is dropped.
                                        if(!object_formation.getString("title").isEmpty() && object_formation.getString("title").length() > 0){
                                            if(!object_formation.getString("coordinates").isEmpty() && object_formation.getString("coordinates").length() > 0){
                                                if(!object_formation.getString("photo").isEmpty() && object_formation.getString("photo").length() > 0){
                                                    KamereRowItem kamerarowitem = new KamereRowItem();
                                                    // The id is the index in the raw JSON array, not in
                                                    // the filtered list. If element 0 is dropped, the
                                                    // first kept camera gets id 1.
                                                    kamerarowitem.setId(i);
                                                    kamerarowitem.setTitle(array.getJSONObject(i).getString("title"));
                                                    kamerarowitem.setCoordinates(array.getJSONObject(i).getString("coordinates"));
                                                    kamerarowitem.setPhoto(array.getJSONObject(i).getString("photo"));
                                                    System.out.println("-------naslov iz baze"+kamerarowitem.getTitle());
                                                    listaKamera.add(kamerarowitem);
                                                }
                                            }
                                        }
                                    }catch (JSONException e) {
                                        e.printStackTrace();
                                        System.out.println("Došlo je do greške prilikom parsiranja JSON stringa!");
                                        hideDialog();
                                        showErrorDialog(getString(R.string.serviceNotAvailable));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Nemoguće kreirati JSONArray");
                                hideDialog();
                                showErrorDialog(getString(R.string.serviceNotAvailable));
                            }
                        }else{
                            System.out.println("Prazan response!");
                            hideDialog();
                            showErrorDialog(getString(R.string.serviceNotAvailable));
                        }
                        System.out.println("request completed -----------------------------");
                        // The sort runs on every path, including after parse errors, so whatever
                        // entries were collected are still shown. NFD splits an accented letter
                        // into its base letter plus a combining mark. "Čapljina" then compares as
                        // "C" followed by a mark, so it sorts after "Cazin" but before "Doboj",
                        // not after every "Z". The comparison is still case-sensitive.
                        Collections.sort(listaKamera, new Comparator<KamereRowItem>() {
                            @Override
                            public int compare(KamereRowItem s1, KamereRowItem s2) {
                                String naslovS1 = Normalizer.normalize(s1.getTitle(), Normalizer.Form.NFD);
                                String naslovS2 = Normalizer.normalize(s2.getTitle(), Normalizer.Form.NFD);
                                return naslovS1.compareTo(naslovS2);
                            }
                        });
                        // The adapter holds a reference to listaKamera rather than a copy, which
                        // keeps list positions aligned with the indices sent in the click handler.
                        kamereListAdapter = new KamereListAdapter(KamereListActivity.this, listaKamera);
                        listViewKamere.setAdapter(kamereListAdapter);
                        hideDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("onErrorResponse");
                        hideDialog();
                        showErrorDialog(getString(R.string.serviceNotAvailable));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                return params;
            }
        };
        // add it to the RequestQueue
        requestQueue.add(postRequest);
    }

    /**
     * Any exception thrown while building or showing the dialog is discarded, so it never escapes
     * into the Volley callback that called this method.
     */
    private void showErrorDialog(String text) {
        try {
            Globals.getErrorDialog(this, text).show();
        } catch (Exception e) {
        }
    }

}
