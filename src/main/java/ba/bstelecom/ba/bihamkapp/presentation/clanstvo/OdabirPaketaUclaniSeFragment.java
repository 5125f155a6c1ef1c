/*
 * Package selection step of the membership sign-up: it shows three package cards with matching
 * radio buttons and greys out the unselected cards with a zero-saturation colour filter. The
 * choice is recorded on the host UclaniSeFragmentActivity through setSelectedPaket as "Start",
 * "Classic" or "Plus". Card images come from the first three entries of the activity's package
 * list when it has more than two, otherwise from bundled drawables. The initial selection is
 * restored from the title of the activity's user package and falls back to Start. Tapping a card
 * forwards to its radio button, and the next button opens FamilyClanstvoFirstDialog.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ba.bstelecom.ba.bihamkapp.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OdabirPaketaUclaniSeFragment extends Fragment {
    /**
     * Filled only from the "licniPodaci" argument when arguments are present; nothing else in this
     * fragment reads it.
     */
    UclaniSeLicniPodaci licniPodaci;
    /**
     * Taken from the activity in onCreateView, which runs before onViewCreated, so the list is set
     * before the card images are chosen.
     */
    ArrayList<ClanskiPaket> clanskiPaketi;
    /**
     * Static, so it is shared by every instance of this fragment; it holds the manager last used
     * to show the dialog.
     */
    private static FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.odabir_paketa_uclani_se_fragment, container, false);
        System.out.println("onCreateView Page2Fragment");



        clanskiPaketi = ((UclaniSeFragmentActivity)getActivity()).getClanskiPaketi();

        if(getArguments() != null){
            licniPodaci=(UclaniSeLicniPodaci) getArguments().getSerializable("licniPodaci");
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("onActivityCreated");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("onViewCreated Page1Fragment");

        Button dalje= (Button) view.findViewById(R.id.btnOdabirPaketaSljedeciKorak);
        final RadioButton rbS=  view.findViewById(R.id.rbStart);
        final RadioButton rbC = view.findViewById(R.id.rbClassic);
        final RadioButton rbP = view.findViewById(R.id.rbPlus);
        final ImageView imageview1 = view.findViewById(R.id.imageView1);
        final ImageView imageview2 = view.findViewById(R.id.imageView2);
        final ImageView imageview3 = view.findViewById(R.id.imageView3);



        // Indexes 0 to 2 are read, so the list needs at least three entries. For example, a list
        // with two packages sends all three cards to the bundled images below. Cards map in order:
        // package 0 to imageView1, 1 to imageView2, 2 to imageView3.
        if(clanskiPaketi!=null && clanskiPaketi.size()>2) {
                // NO_CACHE on both the network and memory policy makes Picasso fetch the card
                // images again on every visit. ucitavanje shows while loading, and
                // slika_nedostupna shows if a load fails.
                Picasso.get()
                        .load(clanskiPaketi.get(0).getPhoto_card_url())
                        .placeholder(R.drawable.ucitavanje)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .error(R.drawable.slika_nedostupna)
                        .into(imageview1);
                Picasso.get()
                        .load(clanskiPaketi.get(1).getPhoto_card_url())
                        .placeholder(R.drawable.ucitavanje)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .error(R.drawable.slika_nedostupna)
                        .into(imageview2);
                Picasso.get()
                        .load(clanskiPaketi.get(2).getPhoto_card_url())
                        .placeholder(R.drawable.ucitavanje)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .error(R.drawable.slika_nedostupna)
                        .into(imageview3);
        }
        else{

            // Without all three packages, the bundled Start, Classic and Plus drawables are shown in the
            // same card order.
            Picasso.get()
                    .load(R.drawable.startpack)
                    .placeholder(R.drawable.ucitavanje)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.slika_nedostupna)
                    .into(imageview1);
            Picasso.get()
                    .load(R.drawable.classicpack)
                    .placeholder(R.drawable.ucitavanje)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.slika_nedostupna)
                    .into(imageview2);
            Picasso.get()
                    .load(R.drawable.pluspack)
                    .placeholder(R.drawable.ucitavanje)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.slika_nedostupna)
                    .into(imageview3);
        }

        // grayscale filter for the packages that are not selected
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel grey. The single filter instance is reused for every card
        // that is not selected.
        matrix.setSaturation(0);
        final ColorMatrixColorFilter filter_crno_bijelo = new ColorMatrixColorFilter(matrix);
        // The activity's user package title decides which card starts selected.
        String odabranPaket = ((UclaniSeFragmentActivity)getActivity()).getUserClanskiPaket().getTitle();
        if(odabranPaket!=null){
            // The match is exact and case-sensitive. Only "Classic" and "Plus" select those cards;
            // any other title, such as "Start" or an unknown name, falls to the Start case.
            switch (odabranPaket){
                case "Classic":

                    ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Classic");
                    rbS.setChecked(false);
                    rbC.setChecked(true);
                    rbP.setChecked(false);

                    imageview1.setColorFilter(filter_crno_bijelo);

                    imageview3.setColorFilter(filter_crno_bijelo);


                    break;
                case "Plus":
                    ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Plus");
                    rbS.setChecked(false);
                    rbC.setChecked(false);
                    rbP.setChecked(true);

                    imageview1.setColorFilter(filter_crno_bijelo);

                    imageview2.setColorFilter(filter_crno_bijelo);

                    break;
                default:
                    ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Start");
                    rbS.setChecked(true);
                    rbC.setChecked(false);
                    rbP.setChecked(false);

                    imageview2.setColorFilter(filter_crno_bijelo);

                    imageview3.setColorFilter(filter_crno_bijelo);

                    break;

            }
        }
        else{
            ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Start");
            rbS.setChecked(true);
            rbC.setChecked(false);
            rbP.setChecked(false);

            imageview2.setColorFilter(filter_crno_bijelo);

            imageview3.setColorFilter(filter_crno_bijelo);
        }


        View.OnClickListener startListener;
        // Each option handler checks its own button and unchecks the other two. It greys the other
        // two cards and clears the filter from its own card, which may have been greyed by an
        // earlier choice. Finally it stores the package name on the activity. The mapping is card
        // 1 to Start, card 2 to Classic, card 3 to Plus.
        startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbS.setChecked(true);
                rbC.setChecked(false);
                rbP.setChecked(false);

                imageview2.setColorFilter(filter_crno_bijelo);

                imageview3.setColorFilter(filter_crno_bijelo);

                imageview1.clearColorFilter();
                ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Start");
            }
        };

        rbS.setOnClickListener(startListener);

        rbC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbS.setChecked(false);
                rbC.setChecked(true);
                rbP.setChecked(false);

                imageview1.setColorFilter(filter_crno_bijelo);

                imageview3.setColorFilter(filter_crno_bijelo);

                imageview2.clearColorFilter();
                ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Classic");
            }
        });

        rbP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbS.setChecked(false);
                rbC.setChecked(false);
                rbP.setChecked(true);

                imageview2.setColorFilter(filter_crno_bijelo);

                imageview1.setColorFilter(filter_crno_bijelo);

                imageview3.clearColorFilter();
                ((UclaniSeFragmentActivity)getActivity()).setSelectedPaket("Plus");
            }
        });

        // Card taps forward to the matching radio button's handler through callOnClick, so image
        // and button clicks share one code path.
        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbS.callOnClick();
            }
        });

        imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbC.callOnClick();
            }
        });

        imageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbP.callOnClick();
            }
        });




        // No validation happens here, because onViewCreated has already stored a package name on
        // the activity in every branch.
        dalje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                odabirPaketaSljedeciKorak();

            }
        });
    }

    /**
     * Shows FamilyClanstvoFirstDialog under the tag "dialog" using the fragment's manager and
     * keeps that manager in fm. Whatever happens after the package step is handled by the dialog,
     * not by this fragment.
     */
    public void odabirPaketaSljedeciKorak(){
        System.out.println("Sljedeci korak");
        DialogFragment familyChoiceDlg = new FamilyClanstvoFirstDialog();
        familyChoiceDlg.show(fm=getFragmentManager(), "dialog");
        System.out.println("Sljedeci korak end call");

    }
}
