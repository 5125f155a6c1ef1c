/*
 * Runs a three-step membership sign-up inside a ViewPager. The pages come from a fixed fragment
 * array, and the tabs are labeled from PAGE_TITLES and given step icons. Tab taps are intercepted:
 * a forward move from the first step goes through the personal-data fragment's
 * licniPodaciSljedeciKorak, and every other move switches pages directly through sljedeciFragment.
 * The activity also holds state shared by the step fragments: the package list read from the
 * launching Intent, the user's chosen package, family members, personal data and payment method,
 * all behind getters and setters. setSelectedPaket copies a chosen package's fields into
 * userClanskiPaket.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.LockableViewPager;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.login.MainActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class UclaniSeFragmentActivity extends BaseActivity {

    private final String LOG_TAG = MainActivity.class.getSimpleName();

    /*
    Kontroler za pregled svih slajdova
     */
    private LockableViewPager mViewPager;

    /*
    Kontrole koje drze liste podataka za prenos u novi fragment

     */
    UclaniSeLicniPodaci uclaniSeLicniPodaci = new UclaniSeLicniPodaci();

    /**
     * Filled in onCreate from the "listPaketi" Intent extra and stays null if that extra is
     * absent; setSelectedPaket needs it to be non-null.
     */
    ArrayList<ClanskiPaket> clanskiPaketi;

    /**
     * Created once and updated in place by setSelectedPaket, so a fragment holding this reference
     * sees later selections, unless setUserClanskiPaket replaces the object.
     */
    ClanskiPaket userClanskiPaket = new  ClanskiPaket();

    ArrayList<OsobaFamilyClanstvo> listaFamilyOsoba = new ArrayList<>();


    /*
Kontrole koje sadrze listu naziva za koraka uputstva
 */
    private final String[] PAGE_TITLES = new String[] { "Lični podaci","Odabir članstva","Način plaćanja" };

    /*
    Kontrole koje omogucavaju dohvat fragmenta slajdova
     */
    private LicniPodaciUclaniSeFragment licniPodaciFragment = new LicniPodaciUclaniSeFragment();
    /**
     * The same instances are reused for the life of the activity. Their order must match
     * PAGE_TITLES and the three tab icons set in onCreate, and index 0 must stay the personal-data
     * fragment because instantiateItem and the tab handler assume it.
     */
    private final Fragment[] PAGES = new Fragment[] {
            licniPodaciFragment ,
            new OdabirPaketaUclaniSeFragment(),
            new NacinPlacanjaUclaniSeFragment()
    };

    /**
     * Stays null until a step calls setNacinPlacanja.
     */
    String nacinPlacanja = null;

    public UclaniSeFragmentActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_uclani_se_fragment);
        Bundle args = new Bundle();

        args.putString("edttext", "From Activity");

        System.out.println("onCreate activity_uclani_se_fragment");

        Intent oIntent = getIntent();

        // The unchecked cast assumes the sender put an ArrayList of ClanskiPaket. Any other
        // Serializable type fails here with ClassCastException, while a missing extra leaves the
        // field null.
        clanskiPaketi = (ArrayList<ClanskiPaket>) oIntent.getSerializableExtra("listPaketi");

        mViewPager = (LockableViewPager) findViewById(R.id.viewpagerUclaniSe);

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        mViewPager.setSwipeable(false);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so the getTabAt
        // calls for 0 to 2 rely on getCount returning three.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_korak_1);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_korak_2);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_korak_3);


        // The TabLayout's first child is the strip that holds one view per tab; listeners attached
        // here see touches before the tabs' own click handling.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            final int index = i;
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Non-UP events return true here, and UP events return true at the end, so
                    // every touch is consumed. The tab's built-in selection never fires, and this
                    // handler alone decides which page shows.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // Tapping the tab that is already selected does nothing.
                    if(tabLayout.getSelectedTabPosition() == index){


                        System.out.println("Nothing");

                    }else if( mViewPager.getCurrentItem() == 0 && index == 1  ){

                        System.out.println("1 > 2 " +index);
                        // Moving from personal data to package choice is handed to
                        // licniPodaciSljedeciKorak(true) instead of switching the page here.
                        licniPodaciFragment.licniPodaciSljedeciKorak(true);
                    }
                    else if( mViewPager.getCurrentItem() == 0 && index == 2  ){

                        System.out.println( " 1 > 3 "+index);
                        // Jumping from personal data straight to payment calls
                        // licniPodaciSljedeciKorak(false) only while a package object is set; if
                        // userClanskiPaket has been set to null, the tap is ignored.
                        if(getUserClanskiPaket() != null) {
                            licniPodaciFragment.licniPodaciSljedeciKorak(false);
                        }


                    }
                    /*
                    Prebacivanje fragmenta koji ne zahtijeva unos podataka
                     */
                    else{
                        System.out.println("Prebaci fragment bez provjere polja");
                        // Reached for every other move. For example, with page 1 showing, tapping
                        // tab index 2 calls sljedeciFragment(2, ...) and shows the payment page
                        // without checking any fields.
                        switch (index){
                            case 0:
                                System.out.println("0 "+index);
                                sljedeciFragment(0,LicniPodaciUclaniSeFragment.class);
                                break;
                            case 1:
                                System.out.println("1 "+index);
                                sljedeciFragment(1,OdabirPaketaUclaniSeFragment.class);
                                break;
                            case 2:
                                System.out.println("2 "+index);
                                sljedeciFragment(2,NacinPlacanjaUclaniSeFragment.class);
                                break;
                            default:
                                System.out.println("default "+index);
                                break;
                        }
                    }
                    return true;
                }
            });
        }

    }

    /*
	    Prebacivanje fragmenta ukoliko nije potrebna validacija
      */
    public void sljedeciFragment(int fragmentNumber, Object fragmentClass ){


        // The page change runs first and unconditionally; fragmentNumber must be 0 to 2, the
        // positions the adapter offers.
        mViewPager.setCurrentItem(fragmentNumber);
        if(fragmentClass.getClass() == OdabirPaketaUclaniSeFragment.class) {

           System.out.println("broj fragmenta "+fragmentNumber);

            OdabirPaketaUclaniSeFragment odabirPaketaFragment = new OdabirPaketaUclaniSeFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.odabir_paketa_fragment_2, odabirPaketaFragment, "fragment_screen");
            transaction.commit();
        }
        else if (fragmentClass.getClass() == NacinPlacanjaUclaniSeFragment.class){

            NacinPlacanjaUclaniSeFragment nacinPlacanjaFragment = new NacinPlacanjaUclaniSeFragment();
            UclaniSeLicniPodaci uclaniSeLicniPodaci = new UclaniSeLicniPodaci();
            Bundle arguments = new Bundle();
            arguments.putSerializable("licniPodaci", uclaniSeLicniPodaci);

            nacinPlacanjaFragment.setArguments(arguments);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.nacin_placanja_fragment_3, nacinPlacanjaFragment, "fragment_screen");
            transaction.commit();
        }
    }

    /*
	    Klasa koja definise stranice fragmenta slidera
	     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /*
	        Override glavni metode koja omogucava dohvat fragmenta
	          */
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of a new one; FragmentPagerAdapter calls this
            // only when the FragmentManager has no fragment for that position yet.
            return PAGES[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager restored, for example after
            // the activity is recreated, which is not the one in PAGES. Pointing
            // licniPodaciFragment at the returned page 0 makes the tab handler call the attached
            // instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                licniPodaciFragment = (LicniPodaciUclaniSeFragment) item;
            }
            return item;
        }

        /*
	        Override glavne metode koja vraca broj fragmenata slidera
	          */
        @Override
        public int getCount() {
            return PAGES.length;
        }

    	/*
	    	Override glavne metode koja vraca naziv liste fragmenata
	      */
        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }
    }

    public UclaniSeLicniPodaci getUclaniSeLicniPodaci() {
        return uclaniSeLicniPodaci;
    }

    public void setUclaniSeLicniPodaci(UclaniSeLicniPodaci uclaniSeLicniPodaci) {
        this.uclaniSeLicniPodaci = uclaniSeLicniPodaci;
    }

    public ArrayList<ClanskiPaket> getClanskiPaketi() {
        return clanskiPaketi;
    }

    public void setClanskiPaketi(ArrayList<ClanskiPaket> clanskiPaketi) {
        this.clanskiPaketi = clanskiPaketi;
    }

    public ClanskiPaket getUserClanskiPaket() {
        return userClanskiPaket;
    }

    public void setUserClanskiPaket(ClanskiPaket userClanskiPaket) {
        this.userClanskiPaket = userClanskiPaket;
    }

    public ArrayList<OsobaFamilyClanstvo> getListaFamilyOsoba() {
        return listaFamilyOsoba;
    }

    public void setListaFamilyOsoba(ArrayList<OsobaFamilyClanstvo> listaFamilyOsoba) {
        this.listaFamilyOsoba = listaFamilyOsoba;
    }

    public String getNacinPlacanja() {
        return nacinPlacanja;
    }

    public void setNacinPlacanja(String nacinPlacanja) {
        this.nacinPlacanja = nacinPlacanja;
    }

    /**
     * Matches titles exactly with equals, so case matters. With no match userClanskiPaket keeps
     * its old values, and when several packages share the title the last one's values remain. A
     * null clanskiPaketi or a package with a null title throws NullPointerException.
     */
    public void setSelectedPaket(String titlePaket){

				/*
			    Podaci paketa s odabranim nazivom se kopiraju u userClanskiPaket
			      */
        for (int i=0; i < clanskiPaketi.size();i++){
            if(clanskiPaketi.get(i).getTitle().equals(titlePaket)){
                userClanskiPaket.setTitle(clanskiPaketi.get(i).getTitle());
                userClanskiPaket.setCijena(clanskiPaketi.get(i).getCijena());
                userClanskiPaket.setPikpay_cijena(clanskiPaketi.get(i).getPikpay_cijena());
                userClanskiPaket.setFamily_cijena(clanskiPaketi.get(i).getFamily_cijena());
                userClanskiPaket.setPhoto_card_url(clanskiPaketi.get(i).getPhoto_card_url());
            }
        }

    }

}
