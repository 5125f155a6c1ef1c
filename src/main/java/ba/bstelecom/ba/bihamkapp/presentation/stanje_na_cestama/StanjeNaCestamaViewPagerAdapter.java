/*
 * Supplies the two pages of StanjeNaCestamaActivity's pager. Position 0 is the map fragment and
 * position 1 is the list fragment, and the titles and icons use the same position switch.
 * Fragments the pager actually instantiates are kept in a SparseArray keyed by position and
 * dropped in destroyItem, so getStanjeMapFragment returns the live map page or null. setupTabs
 * inflates a custom tab view for each page once the TabLayout has created its tabs.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.StanjeNaCestamaListFragment;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapFragment;

import com.google.android.material.tabs.TabLayout;

public class StanjeNaCestamaViewPagerAdapter extends FragmentPagerAdapter
{
    private Context context;
    private static final int MAP_POSITION = 0;
    private static final int LIST_POSITION = 1;
    /**
     * getItem only runs when the FragmentManager has no existing fragment, and a restored fragment
     * may come back instead. Recording what instantiateItem returns keeps references to the
     * fragments actually shown.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public StanjeNaCestamaViewPagerAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case MAP_POSITION:
                return StanjeNaCestamaMapFragment.newInstance();
            case LIST_POSITION:
                return StanjeNaCestamaListFragment.newInstance();
            default:
                // Any position outside 0..1 is rejected, since getCount is 2.
                throw new IllegalArgumentException("Invalid position: " + position + "!");
        }
    }

    @Override
    public int getCount()
    {
        // Fixed to the two positions above. Raising it requires new cases in getItem, getPageTitle
        // and getIconDrawable, or those methods throw IllegalArgumentException.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);

        return fragment;
    }

    public Fragment getRegisteredFragment(int position)
    {
        return registeredFragments.get(position);
    }

    public StanjeNaCestamaMapFragment getStanjeMapFragment()
    {
        // The cast holds because position 0 only ever holds the map fragment. It returns null when
        // that page is not instantiated.
        return (StanjeNaCestamaMapFragment) getRegisteredFragment(MAP_POSITION);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removing the entry first keeps the registry from handing out a destroyed fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case MAP_POSITION:
                return context.getString(R.string.tabMapa);
            case LIST_POSITION:
                return context.getString(R.string.tabStanjeNaCestama);
            default:
                throw new IllegalArgumentException("Invalid position: " + position + "!");
        }
    }

    private int getIconDrawable(int position)
    {
        switch (position)
        {
            case MAP_POSITION:
                return R.drawable.ic_mapa;
            case LIST_POSITION:
                return R.drawable.ic_info;
            default:
                throw new IllegalArgumentException("Invalid position: " + position + "!");
        }
    }

    public void setupTabs(TabLayout tabLayout)
    {
        for (int i = 0; i < getCount(); i++)
        {
            // With attachToRoot false, the view takes tabLayout's layout params but is not added;
            // setCustomView places it.
            View view = LayoutInflater.from(context).inflate(R.layout.stanje_na_cestama_custom_tab, tabLayout, false);
            bindTab(view, i);
            // Relies on setupWithViewPager having already created getCount tabs, since getTabAt
            // returns null for a missing index.
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    private void bindTab(View tabView, int position)
    {
        ImageView iv_tabIcon = tabView.findViewById(R.id.stanja_tab_icon);
        iv_tabIcon.setImageResource(getIconDrawable(position));

        TextView tv_tabTitle = tabView.findViewById(R.id.stanja_tab_title);
        tv_tabTitle.setText(getPageTitle(position));
    }
}
