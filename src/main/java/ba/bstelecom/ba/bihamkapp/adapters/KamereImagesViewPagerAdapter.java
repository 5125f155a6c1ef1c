/*
 * Supplies a ViewPager with one page per image URL in the given list, each page inflated from the
 * slider item layout and filled by Picasso. instantiateItem adds the new page view to the pager
 * and returns that same view as its key, isViewFromObject matches keys by identity, and
 * destroyItem removes the view it is given, so each created page is removed again as a unit.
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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class KamereImagesViewPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference from the constructor, not copied: its size is the page count and index i
     * supplies the URL for page i.
     */
    ArrayList<String> listImagesForSlider;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten on every page creation, so it refers only to the image view of the most recently
     * created page.
     */
    ImageView imageView;

    public KamereImagesViewPagerAdapter(Context context, ArrayList<String> listImagesForSlider) {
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
        View view = layoutInflater.inflate(R.layout.kamere_images_slider_item, null);
        imageView = (ImageView) view.findViewById(R.id.imageViewSlider);
        // Both cache policies are off, so Picasso skips its memory and HTTP caches and revisiting
        // a page fetches the image again; fit() scales it to the view's measured size.
        Picasso.get()
                .load(listImagesForSlider.get(position))
                .placeholder(R.drawable.ucitavanje)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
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
