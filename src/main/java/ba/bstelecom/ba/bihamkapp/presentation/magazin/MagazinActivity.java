/*
 * Lists magazine articles fetched from a web service and shows them three at a time as the user
 * scrolls. onCreate reads the service URL and title from the launching intent, shows a progress
 * bar and starts an asynchronous OkHttp request. The response is parsed on the main thread into
 * wsMagaziniLista, and only then are views bound and the RecyclerView set up. Paging copies slices
 * of wsMagaziniLista into mItems, which the adapter displays.
 */
package ba.bstelecom.ba.bihamkapp.presentation.magazin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.adapters.MagazinAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.CustomDialog;
import ba.bstelecom.ba.bihamkapp.custom_views.RecyclerViewScrollListener;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagazinActivity extends BaseActivity{

	String action_bar_naslov;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	private List<Magazin> mItems;
	private Handler mHandler;
	private MagazinAdapter mAdapter;
	/**
	 * Full parsed result of the last request; mItems holds only the part shown so far.
	 */
	private List<Magazin> wsMagaziniLista = new ArrayList<>();
	/**
	 * Static, so the value set in onCreate from the intent's url extra is shared by every instance
	 * and replaces this default.
	 */
	private static String url = "https://api.example/api/v1/magazine/list?api_token=YOUR_API_TOKEN&offset=0&limit=100";

	ProgressBar pb_magazin_loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_magazin);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
		Intent i = getIntent();
		String s = i.getStringExtra("url");
		this.action_bar_naslov = i.getStringExtra("naslov");
		System.out.println("naslov "+this.action_bar_naslov);
		setTitle(this.action_bar_naslov);
		this.url = s;

		pb_magazin_loading = (ProgressBar) findViewById(R.id.pb_magazin_loading);

		// The progress bar stays visible until parsing finishes or fails; hideDialog is also
		// called in onPause and onBackPressed.
		showDialog();
		loadMagazine();

	}

	@Override
	protected void onPause() {
		super.onPause();
		hideDialog();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideDialog();
	}

	public void loadMagazine(){
		wsMagaziniLista.clear();
		OkHttpClient client = new OkHttpClient();

		Request request = new Request.Builder()
				.url(url)
				.build();


		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				// OkHttp calls back on its own thread; the dialog needs the main thread.
				runOnUiThread(() -> Globals.getErrorDialog(MagazinActivity.this, getString(R.string.no_internet_connection_msg)).show());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// The body is read to a string on OkHttp's background thread; only parsing and UI
				// work move to the main thread.
				final String myResponse = response.body().string();


				MagazinActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						System.out.println(" RESPONSE "+myResponse);

						try {
							System.out.println("drugiresponse" + myResponse);

							JSONArray array = new JSONArray(myResponse);


							for (int i = 0; i < array.length(); i++) {
								try {

									JSONObject Json = array.getJSONObject(i);

									// An element is kept only when title, text_short and photo are
									// all non-empty strings; a missing key throws JSONException,
									// which the inner catch handles.
									if (!Json.getString("title").isEmpty() && Json.getString("title").length() > 0 &&
											!Json.getString("text_short").isEmpty() && Json.getString("text_short").length() > 0 &&
											!Json.getString("photo").isEmpty() && Json.getString("photo").length() > 0

											) {

										Magazin magazin = new Magazin();
										magazin.setId(Long.parseLong(array.getJSONObject(i).getString("id")));
										magazin.setNaslov(array.getJSONObject(i).getString("title"));
										magazin.setOpis(array.getJSONObject(i).getString("text_short"));
										magazin.setUrlSlika(array.getJSONObject(i).getString("photo"));
										magazin.setLink(array.getJSONObject(i).getString("link"));
										magazin.setId(array.getJSONObject(i).getLong("id"));
										System.out.println("-------naslov iz baze" + magazin.getNaslov());
										// If converting the published date yields an empty string,
										// the raw service value is stored instead.
										String tempD = Globals.convertDateFormatFromWS(array.getJSONObject(i).getString("published"));
										if (tempD.length() > 0) {
											magazin.setDatumPublished(tempD);
										} else {
											magazin.setDatumPublished(array.getJSONObject(i).getString("published"));
										}

										wsMagaziniLista.add(magazin);

									}

								} catch (JSONException err) {
									// A bad element hides the progress bar and shows an error,
									// then the loop goes on with the next element, so later valid
									// items still appear.
									hideDialog();

									showErrorDialog(getString(R.string.serviceNotAvailable));
									err.printStackTrace();
									System.out.println("Došlo je do greške prilikom parsiranja JSON stringa!");
								}


                            }

							// This runs only when the response parses as a JSON array; otherwise
							// the progress bar is hidden and an error dialog is shown.
							prikaziPodatke();

						} catch (JSONException e) {
							e.printStackTrace();
							hideDialog();
							showErrorDialog(getString(R.string.serviceNotAvailable));
						}


					}
				});

			}
		});
	}


    public void prikaziPodatke() {

        // Binding and list setup happen here, after data arrives, rather than in onCreate; the
        // handler is created on the main thread, so delayed posts run there.
        mHandler = new Handler();

        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        mRecyclerView.setAdapter(mAdapter);
        hideDialog();
		mRecyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
        	@Override
			public void onScrollUp() {

			}

			@Override
			public void onScrollDown() {

			}

			@Override
			public void onLoadMore() {
				loadMoreData();
			}



		});




    }

	private void loadMoreData() {
		// The adapter's loading indicator shows for 1500 ms before the next page is appended.
		mAdapter.showLoading(true);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// mItems.size() is the index of the first item not yet shown, so each load
				// continues where the last one stopped; for example, with 7 items and 6 shown,
				// getData(6) adds just the seventh.
				List<Magazin> mStringList = getData(mItems.size());
				mItems.addAll(mStringList);
				mAdapter.setItems(mItems);
				mAdapter.showLoading(false);
				mAdapter.notifyDataSetChanged();
			}
		}, 1500);
		System.out.println("loadMoreData");
		System.out.println("4 wsAktuelnostiLista.count " + wsMagaziniLista.size());


	}


	private void setupAdapter() {
		mAdapter = new MagazinAdapter(this, this.action_bar_naslov);
		mAdapter.setHasStableIds(true);
		// The first page is items 0 to 2, or fewer if the service returned fewer.
		mItems = getData(0);
		mAdapter.setItems(mItems);
		System.out.println("getData(0);");

	}


	// Returns the next page of up to three items starting at the given index.
	private List<Magazin> getData(int start) {
		System.out.println("start = " + start);
		List<Magazin> data = new ArrayList<>();
		// The loop stops early when i reaches the list size, so a start equal to the size returns
		// an empty list.
		for (int i = start; i < start + 3; i++) {
			if (i == wsMagaziniLista.size())
				return data;
			data.add(wsMagaziniLista.get(i));
		}
		return data;
	}


	private void showDialogEmptyJSON(){

		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("Greška");
		customDialog.setMessage(getString(R.string.serviceNotAvailable));

		final AlertDialog dialog = customDialog.create();

		customDialog.setDesniButton("OK", new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	private void showDialog() {

		pb_magazin_loading.setVisibility(View.VISIBLE);
	}



	private void hideDialog() {

		pb_magazin_loading.setVisibility(View.INVISIBLE);
	}

	private void showErrorDialog(String message){
		// Any exception from building or showing the dialog is swallowed, so a failure here leaves
		// no dialog and no crash.
		try {
			Globals.getErrorDialog(this,message).show();
		}catch (Exception ex){}
	}
}
