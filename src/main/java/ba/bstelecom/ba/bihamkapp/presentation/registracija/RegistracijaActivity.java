/*
 * Hosts the three vehicle-type tabs in a LockableViewPager, each tab drawn with a custom view
 * showing an icon above its title. It also holds two static integers, step and pendingStep, which
 * the tab fragments read and write through the getters and setters. onCreate resets both to 0
 * before building the pager, so results from an earlier activity instance do not carry over.
 */
package ba.bstelecom.ba.bihamkapp.presentation.registracija;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.LockableViewPager;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RegistracijaActivity extends BaseActivity {
    ViewPagerAdapter adapter;
    /**
     * Static, so every instance and every fragment shares one value, and it outlives this activity
     * as long as the process lives. That is why onCreate sets it back to 0.
     */
    static Integer step=0;
    public Integer getStep(){
        return step;
    }

    public void setStep(Integer currentStep){
        step = currentStep;
    }

    public void setPendingStep(Integer currentStep){
        pendingStep = currentStep;
    }

    public Integer getPendingStep(){
        return pendingStep;
    }

    static Integer pendingStep=0;
    /**
     * Keeps three parallel lists indexed by tab position. addFrag appends to all three together,
     * so the lists stay the same length and getItem, getPageTitle and setupTabIcons can use the
     * same index.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<Integer> mImgResourceId = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager, Context context) {
            super(manager);
            mContext = context;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title, int id) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            mImgResourceId.add(id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Must run after tabLayout.setupWithViewPager, because getTabAt(i) returns null until the
         * tabs have been created from the adapter.
         */
        public void setupTabIcons(TabLayout tabLayout) {
            for (int i = 0; i < getCount(); i++) {
                View view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
                TextView txt_title = (TextView) view;
                txt_title.setText(mFragmentTitleList.get(i));
                // The drawable goes in the top slot (left, top, right, bottom), which places the
                // icon above the title text.
                txt_title.setCompoundDrawablesWithIntrinsicBounds(0, mImgResourceId.get(i), 0, 0);
                tabLayout.getTabAt(i).setCustomView(txt_title);
                txt_title.clearComposingText();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_view_icon_text_tabs);
        // A fresh Integer 0 is written to both static fields so a step of 1 left by an earlier
        // instance does not open the passenger tab with results showing.
        Integer currentStep = 0;
        setStep(currentStep);
        setPendingStep(currentStep);
        LockableViewPager viewPager = (LockableViewPager) findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),this);
        // Insertion order sets tab order: passenger vehicles at position 0, motorcycles at 1,
        // cargo vehicles at 2.
        adapter.addFrag(new PutVozilaFragment(),getString(R.string.tabPutVoz), R.drawable.ic_putnicka_vozila);
        adapter.addFrag(new MotocikliFragment(),getString(R.string.tabMoto),R.drawable.ic_motocikli);
        adapter.addFrag(new TeretVozilaFragment(),getString(R.string.tabTeretVoz),R.drawable.ic_teretna_vozila);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setupTabIcons(tabLayout);

    }
}
