/*
 * Shows a list of service information entries fetched with Volley from a fixed HTTP endpoint each
 * time the screen is created. The JSON array response is parsed into ServisnaInformacija objects
 * kept in wsServInfoLista, which onPostExecute then hands to a ServisneInformacijeAdapter. Tapping
 * a row opens ServisneInformacijeItemActivity with that entry's coordinates, title and text as
 * extras. The progress bar is shown before the request and hidden on every response and error
 * path.
 */
package ba.bstelecom.ba.bihamkapp.presentation.servisne_informacije;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.CustomDialog;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServisneInformacijeActivity extends BaseActivity {

	private static final String url = "http://service.example/api/v1/spi/service-info?api_token=API_TOKEN_PLACEHOLDER";
	/**
	 * Shared by the response callback, the adapter and the click listener; the adapter is built
	 * over this same list, so a row position is also an index into it.
	 */
	private List<ServisnaInformacija> wsServInfoLista = new ArrayList<>();

	ProgressBar pb_servisne_informacije_loading;
	ListView listItemView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servisne_informacije);

		listItemView = (ListView) findViewById(R.id.listServisneInformacije);
		pb_servisne_informacije_loading = (ProgressBar) findViewById(R.id.pb_servisne_informacije_loading);

		showDialog();
		loadCountries();

		listItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Intent intent = new Intent(getApplicationContext(), ServisneInformacijeItemActivity.class);
				// arg2 is the clicked row position, used directly as an index into
				// wsServInfoLista.
				intent.putExtra("coordinates", wsServInfoLista.get(arg2).getCoordinates());
				intent.putExtra("zemlja", wsServInfoLista.get(arg2).getTitle());
				intent.putExtra("opis", wsServInfoLista.get(arg2).getText());
				startActivity(intent);
			}
		});

	}

	private void showDialog() {
		pb_servisne_informacije_loading.setVisibility(View.VISIBLE);
	}


	private void dismissDialog() {
		pb_servisne_informacije_loading.setVisibility(View.INVISIBLE);
	}

	public void loadCountries() {
		// Cleared first so a repeated call does not append duplicates; a new RequestQueue is
		// created on every call.
		wsServInfoLista.clear();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
			new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					System.out.println("response");
					System.out.println(response);
					// A response that is not a JSON array shows an error dialog; an empty array
					// shows a dialog that closes the screen on OK.
					if (response != null) {
						try {
							JSONArray jsonArray = new JSONArray(response);
							if (jsonArray.length() == 0) {
								showDialogEmptyJSON();
							} else {
								for (int i = 0; i < jsonArray.length(); i++) {

									try {
										JSONObject jsonObject = jsonArray.getJSONObject(i);

										// An entry is kept only when its title and text are
										// non-empty. getString throws JSONException for a missing
										// key, which the inner catch handles per entry: it shows
										// an error dialog while the loop goes on with the next
										// index.
										if (!jsonObject.getString("title").isEmpty() && jsonObject.getString("title").length() > 0
													&& jsonObject.getString("coordinates") != null
													&& !jsonObject.getString("text").isEmpty() && jsonObject.getString("text").length() > 0) {

												ServisnaInformacija wsServInfo = new ServisnaInformacija();
												// The id is the index in the JSON array, so skipped
												// entries leave gaps: if entry 1 is skipped, the
												// kept ids are 0, 2 and onward.
												wsServInfo.setId(i);
												wsServInfo.setTitle(jsonArray.getJSONObject(i).getString("title"));
												wsServInfo.setCoordinates(jsonArray.getJSONObject(i).getString("coordinates"));
												wsServInfo.setText(jsonArray.getJSONObject(i).getString("text"));
												System.out.println("-------naslov iz baze" + wsServInfo.getTitle());
												wsServInfoLista.add(wsServInfo); //dodaj u listu drzava

										}
									} catch (JSONException e) {
										e.printStackTrace();
										dismissDialog();
										System.out.println("Došlo je do greške prilikom parsiranja JSON stringa!");
										showErrorDialog(getString(R.string.serviceNotAvailable));
									}

								}
							}
						} catch (JSONException err) {
							err.printStackTrace();
							dismissDialog();
							System.out.println("Nemoguće kreirati JSONArray");
							showErrorDialog(getString(R.string.serviceNotAvailable));
						}
					} else {
						dismissDialog();
						System.out.println("Prazan response!");
						showErrorDialog(getString(R.string.serviceNotAvailable));
					}
					// Runs after every path in onResponse, including parse failures, so the
					// adapter is set even with an empty or partly filled list.
					System.out.println("request completed -----------------------------");
					dismissDialog();
					onPostExecute();
				}
			},
			new Response.ErrorListener() {
				// Network or HTTP failures only hide the progress bar and show an error; no
				// adapter is set and the list stays empty.
				@Override
				public void onErrorResponse(VolleyError error) {
					System.out.println("onErrorResponse");
					dismissDialog();
					showErrorDialog(getString(R.string.serviceNotAvailable));
				}
			}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				return params;
			}
		};

		requestQueue.add(stringRequest);
	}

	/**
	 * Binds the current contents of wsServInfoLista to the list, passing the ids of the title text
	 * view and the arrow image view that each row uses.
	 */
	public void onPostExecute() {
		listItemView.setAdapter(new ServisneInformacijeAdapter(this, R.layout.activity_servisne_informacije, R.id.tvServisneInformacije, R.id.ivServisneInformacije, wsServInfoLista));
		dismissDialog();
	}

    /**
     * Non-cancelable dialog: the only way out is the OK button, which also finishes this activity.
     */
    private void showDialogEmptyJSON() {

        final CustomDialog dialogBuilder = new CustomDialog(this);

        dialogBuilder.setTitle("Greška");
        dialogBuilder.setMessage(getString(R.string.serviceNotAvailable));

        final AlertDialog dialog = dialogBuilder.create();

        dialogBuilder.setDesniButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

	/**
	 * Any exception raised while building or showing the dialog is ignored, so it cannot escape
	 * the Volley callback.
	 */
	private void showErrorDialog(String errorMesage) {
		try {
			Globals.getErrorDialog(this, errorMesage).show();
		} catch (Exception err) {
		}
	}

}
