package ba.bstelecom.ba.bihamkapp.presentation.news;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.adapters.NewsImagesViewPagerAdapter;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

import java.util.ArrayList;

/**
 * One news article, opened from a NewsArticleAdapter row: the list's title ("naslov_ab") in the
 * action bar, the article's image ("url") in the slider, its title, time and text. The row's
 * extras are CharSequences.
 */
public class NewsItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_item_activity);
		Intent i = getIntent();
		setTitle(i.getStringExtra("naslov_ab"));

		((TextView) findViewById(R.id.tvNewsItemNaslov)).setText(i.getCharSequenceExtra("naslov"));
		((TextView) findViewById(R.id.tvNewsItemVrijeme)).setText(i.getCharSequenceExtra("vrijeme"));
		((TextView) findViewById(R.id.tvNewsItemOpis)).setText(i.getCharSequenceExtra("opis"));

		// A one-item list, as the pager adapter takes a list of image URLs.
		ArrayList<String> slike = new ArrayList<>();
		// String.valueOf turns a missing "url" into the text "null", so the slider always gets one
		// entry.
		slike.add(String.valueOf(i.getCharSequenceExtra("url")));
		ViewPager vpSlike = findViewById(R.id.vpNewsItemSlike);
		vpSlike.setAdapter(new NewsImagesViewPagerAdapter(this, slike));
	}
}
