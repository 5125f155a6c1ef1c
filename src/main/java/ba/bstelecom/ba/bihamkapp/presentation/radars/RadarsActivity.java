package ba.bstelecom.ba.bihamkapp.presentation.radars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.LockableViewPager;
import ba.bstelecom.ba.bihamkapp.di.component.RadarsComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.RadarsListFragment;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.RadarsMapFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the radar map page (0) and the radar list page (1) in a LockableViewPager with swiping
 * off; its component is the one both fragments inject from.
 */
public class RadarsActivity extends BaseInjectingActivity<RadarsComponent> {

    private static final int MAP_POSITION = 0;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, RadarsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radars_activity);

        LockableViewPager vp_radars = findViewById(R.id.vp_radars);
        vp_radars.setSwipeable(false);
        vp_radars.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == MAP_POSITION ? RadarsMapFragment.newInstance() : RadarsListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == MAP_POSITION ? R.string.tabMapa : R.string.radars_tab_list);
            }
        });
        ((TabLayout) findViewById(R.id.tl_radars)).setupWithViewPager(vp_radars);
    }

    @Override
    public RadarsComponent createComponent() {
        return getApplicationComponent()
                .plusRadarsComponent()
                .build();
    }

    @Override
    public void inject(RadarsComponent component) {
        component.inject(this);
    }

    /**
     * The map fragment raises its Google API and location settings requests through this
     * activity, so their results are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RadarsMapFragment.shouldHandle(requestCode)) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RadarsMapFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
