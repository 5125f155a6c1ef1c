/*
 * Supplies a ViewPager with one page per news image URL, each page inflated from the news slider
 * item layout and loaded by Picasso with a placeholder and an error image. instantiateItem adds
 * the page view to the pager and returns that view as the page key; isViewFromObject compares by
 * identity, and destroyItem removes the same view. Picasso's default caching is left on, so a page
 * shown again can reuse a cached copy of its image.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.bstelecom.ba.bihamkapp.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsImagesViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference from the constructor; its size sets the page count, and element i is the
     * URL for page i.
     */
    ArrayList<String> listImagesForSlider;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced on each page creation, so it holds only the image view of the latest page.
     */
    ImageView imageView;

    public NewsImagesViewPagerAdapter(Context context, ArrayList<String> listImagesForSlider) {
        this.context = context;
        this.listImagesForSlider = listImagesForSlider;
    }

    @Override
    public int getCount() {
        return listImagesForSlider.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.news_image_slider_item, null);
        imageView = (ImageView) view.findViewById(R.id.imageViewSlider);
        Picasso.get()
                .load(listImagesForSlider.get(position))
                .placeholder(R.drawable.news_placeholder)
                .error(R.drawable.image_not_available)
                .fit()
                .into(imageView);
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
