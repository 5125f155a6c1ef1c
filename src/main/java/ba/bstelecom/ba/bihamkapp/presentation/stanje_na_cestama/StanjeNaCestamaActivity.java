/*
 * Hosts a two-page pager with a map page and a list page, built in onCreate after the layout is
 * inflated and its views are bound. Swiping is turned off, so pages change only through the
 * TabLayout. The adapter then replaces each tab's view with a custom icon-and-title view. The
 * activity owns a Dagger subcomponent that its list fragment reads, and it forwards activity
 * results claimed by the map fragment to that fragment.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.LockableViewPager;
import ba.bstelecom.ba.bihamkapp.di.component.StanjeNaCestamaComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.StanjeNaCestamaMapFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

public class StanjeNaCestamaActivity extends BaseInjectingActivity<StanjeNaCestamaComponent>
{
    @BindView(R.id.vp_stanjeNaCestama)
    LockableViewPager vp_stanja;
    @BindView(R.id.tl_stanjeNaCestama)
    TabLayout tl_stanjeNaCestama;
    StanjeNaCestamaViewPagerAdapter stanjaViewPagerAdapter;

    /**
     * Intent factory, so callers can start this screen without building the Intent themselves.
     */
    public static Intent getCallingIntent(Context context)
    {
        return new Intent(context, StanjeNaCestamaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stanje_na_cestama_activity);
        // Binding must come before any use of vp_stanja or tl_stanjeNaCestama, which stay null
        // until then.
        ButterKnife.bind(this);

        vp_stanja.setSwipeable(false);
        stanjaViewPagerAdapter = new StanjeNaCestamaViewPagerAdapter(this, getSupportFragmentManager());
        vp_stanja.setAdapter(stanjaViewPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so setupTabs has to
        // run after it or getTabAt finds no tabs.
        tl_stanjeNaCestama.setupWithViewPager(vp_stanja);
        stanjaViewPagerAdapter.setupTabs(tl_stanjeNaCestama);
    }

    @Override
    public StanjeNaCestamaComponent createComponent()
    {
        return getApplicationComponent()
                .plusStanjeNaCestamaComponent()
                .build();
    }

    @Override
    public void inject(StanjeNaCestamaComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request codes the map fragment claims are routed to it. The fragment is looked up
        // in the adapter's registry and may be null if its page is not instantiated. super still
        // runs for every code.
        if (StanjeNaCestamaMapFragment.shouldHandle(requestCode))
        {
            StanjeNaCestamaMapFragment mapFragment = stanjaViewPagerAdapter.getStanjeMapFragment();
            if (mapFragment != null)
                mapFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
