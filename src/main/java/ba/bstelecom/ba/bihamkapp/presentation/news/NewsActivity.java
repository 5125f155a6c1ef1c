/*
 * Shows a news list loaded as one JSON array from the "url" extra. OkHttp fetches it on a
 * background thread. The body is parsed on the UI thread into wsArticleLista, which holds every
 * accepted article. prikaziPodatke then gives the adapter a growing page list, mItems. Each time
 * the scroll listener asks for more, loadMoreData appends the next three after a delay. Errors
 * from any step end in showErrorDialog, which hides the progress bar.
 */
package ba.bstelecom.ba.bihamkapp.presentation.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.adapters.NewsArticleAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.RecyclerViewScrollListener;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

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

/**
 * News list ("Aktuelnosti", "Savjeti"): the articles of the news list at the "url" extra, shown
 * three at a time as the list scrolls, as MagazinActivity shows the magazines. Articles without a
 * title, text or medium image are left off (the list row loads the medium image).
 */
public class NewsActivity extends BaseActivity {

	private String url;
	private String action_bar_naslov;
	private RecyclerView mRecyclerView;
	private ProgressBar pb_news_loading;
	/**
	 * Created with the activity on the main thread, so the delayed page appends run on the UI
	 * thread.
	 */
	private final Handler mHandler = new Handler();
	private NewsArticleAdapter mAdapter;
	private List<Article> mItems;
	/**
	 * Holds every parsed article; mItems holds only the pages shown so far.
	 */
	private final List<Article> wsArticleLista = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);
		Intent i = getIntent();
		this.url = i.getStringExtra("url");
		this.action_bar_naslov = i.getStringExtra("naslov");
		setTitle(this.action_bar_naslov);

		mRecyclerView = findViewById(R.id.recyclerview);
		pb_news_loading = findViewById(R.id.pb_news_loading);
		pb_news_loading.setVisibility(View.VISIBLE);
		loadNews();
	}

	private void loadNews() {
		Request request = new Request.Builder().url(url).build();
		// OkHttp calls back on a background thread. Views are touched only through runOnUiThread
		// here and in showErrorDialog.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				showErrorDialog(getString(R.string.no_internet_connection_msg));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read to a string on the background thread, before switching threads.
				final String myResponse = response.body().string();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							parseArticles(new JSONArray(myResponse));
						} catch (JSONException e) {
							e.printStackTrace();
							showErrorDialog(getString(R.string.serviceNotAvailable));
						}
						// This runs even after a parse error, so the list shows whatever was
						// parsed, which is nothing if the top-level array failed.
						prikaziPodatke();
					}
				});
			}
		});
	}

	private void parseArticles(JSONArray array) {
		// Cleared first, so a second parse replaces the list instead of appending to it.
		wsArticleLista.clear();
		boolean greska = false;
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject json = array.getJSONObject(i);
				// getString throws when a key is missing. That entry is then skipped and counted
				// as an error, and the loop goes on with the next one.
				if (json.getString("title").length() > 0 && json.getString("text").length() > 0
						&& json.getString("photo_medium").length() > 0) {
					Article article = new Article();
					article.setId(json.getLong("id"));
					article.setNaslov(json.getString("title"));
					// The text comes as HTML; the list row and the article show it as plain text.
					article.setOpis(Html.fromHtml(json.getString("text")).toString().trim());
					article.setUrlSlikaSmall(json.optString("photo_small"));
					article.setUrlSlikaMedium(json.getString("photo_medium"));
					article.setUrlSlikaOriginal(json.optString("photo_original"));
					String vrijeme = Globals.convertDateFormatFromWS(json.getString("published"));
					article.setVrijeme(vrijeme != null ? vrijeme : json.getString("published"));
					wsArticleLista.add(article);
				}
			} catch (JSONException err) {
				err.printStackTrace();
				greska = true;
			}
		}
		// A single dialog covers any number of bad entries.
		if (greska) {
			showErrorDialog(getString(R.string.serviceNotAvailable));
		}
	}

	private void prikaziPodatke() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new NewsArticleAdapter(this, this.action_bar_naslov);
		mAdapter.setHasStableIds(true);
		// The first page holds articles 0 to 2.
		mItems = getData(0);
		mAdapter.setItems(mItems);
		mRecyclerView.setAdapter(mAdapter);
		pb_news_loading.setVisibility(View.INVISIBLE);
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
		mAdapter.showLoading(true);
		// The loading row shows for 1.5 seconds before the next page is appended.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The current size is the next start, e.g. 3 shown gives articles 3 to 5. Once
				// everything is shown, this appends nothing.
				mItems.addAll(getData(mItems.size()));
				mAdapter.setItems(mItems);
				mAdapter.showLoading(false);
			}
		}, 1500);
	}

	// The next page of up to three articles starting at the given index.
	private List<Article> getData(int start) {
		List<Article> data = new ArrayList<>();
		// Both bounds apply, e.g. 7 articles and start 6 give only article 6.
		for (int i = start; i < start + 3 && i < wsArticleLista.size(); i++) {
			data.add(wsArticleLista.get(i));
		}
		return data;
	}

	private void showErrorDialog(final String message) {
		// It can be called from OkHttp's background thread, so the view work is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pb_news_loading.setVisibility(View.INVISIBLE);
				if (!isFinishing()) {
					Globals.getErrorDialog(NewsActivity.this, message).show();
				}
			}
		});
	}
}
