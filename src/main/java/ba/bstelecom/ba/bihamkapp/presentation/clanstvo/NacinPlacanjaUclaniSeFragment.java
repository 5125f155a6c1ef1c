/*
 * Lets the user pick one of two payment methods for the membership sign-up and then opens the
 * matching next screen. The choice is stored on the host UclaniSeFragmentActivity as "pikpay" or
 * "opstinalog" through setNacinPlacanja. The restore path, the two radio buttons and their two
 * surrounding layouts all apply the same visual state: one button checked with its layout green
 * (#259f52), the other unchecked and grey (#e9e9e9). On submit, the package, personal data and
 * family list are read from the activity and passed as extras to PikPayActivity or
 * OpstiNalogSaradnickaMrezaActivity, but only when a network connection is available. Every
 * activity access casts to UclaniSeFragmentActivity, so the fragment only works inside that host.
 */
package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.utils.Globals;

import java.util.ArrayList;

public class NacinPlacanjaUclaniSeFragment extends Fragment {
    /**
     * Set in onCreateView only when arguments exist; the submit handler reads its own copies of
     * the package and personal data from the activity instead.
     */
    ClanskiPaket clanskiPaket;
    UclaniSeLicniPodaci licniPodaci;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nacin_placanja_uclani_se_fragment, container, false);
        System.out.println("onCreateView Page3Fragment");

        // The bundled "licniPodaci" is read first and then replaced by the activity's copy, so the
        // activity's value is the one kept in the field.
        if(getArguments() != null){
            licniPodaci =(UclaniSeLicniPodaci) getArguments().getSerializable("licniPodaci");
            System.out.println("licni Podaci: email " + licniPodaci.getImePrezime());
            System.out.println("paket "+ ((UclaniSeFragmentActivity)getActivity()).getUserClanskiPaket());
            clanskiPaket = ((UclaniSeFragmentActivity)getActivity()).getUserClanskiPaket();
            licniPodaci = ((UclaniSeFragmentActivity)getActivity()).getUclaniSeLicniPodaci();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("onViewCreated Page3Fragment");

        final RadioButton rbPikPay = view.findViewById(R.id.rbPikPay);
        final RadioButton rbNalog = view.findViewById(R.id.rbNalog);
        final LinearLayout pikpayLayout  = view.findViewById(R.id.pikpayLayout);
        final LinearLayout opstiLayout  = view.findViewById(R.id.opstiLayout);

        // The method is read back from the activity, so a choice made earlier reappears when the
        // user returns to this page.
        String nacinP =((UclaniSeFragmentActivity)getActivity()).getNacinPlacanja();
        System.out.println("nacin placanja "+ nacinP);
        // A stored "pikpay" restores that option. Any other non-null value is treated as the order
        // option and rewritten as "opstinalog", so the activity holds one of the two known strings
        // after this block.
        if(nacinP!=null)
        {
            if(nacinP.equals("pikpay"))
            {
                ((UclaniSeFragmentActivity)getActivity()).setNacinPlacanja("pikpay");
                rbPikPay.setChecked(true);
                pikpayLayout.setBackgroundColor(Color.parseColor("#259f52"));
                opstiLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                rbNalog.setChecked(false);
            }
            else {
                ((UclaniSeFragmentActivity)getActivity()).setNacinPlacanja("opstinalog");
                rbPikPay.setChecked(false);
                opstiLayout.setBackgroundColor(Color.parseColor("#259f52"));
                pikpayLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                rbNalog.setChecked(true);
            }
        }
        else
        {
            // no payment method chosen yet, default to PikPay
            ((UclaniSeFragmentActivity)getActivity()).setNacinPlacanja("pikpay");
            rbPikPay.setChecked(true);
            pikpayLayout.setBackgroundColor(Color.parseColor("#259f52"));
            opstiLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
            rbNalog.setChecked(false);
        }



        // Each radio handler sets both buttons and both backgrounds itself, so exactly one option
        // ends up checked and highlighted. It then writes the choice to the activity.
        rbPikPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UclaniSeFragmentActivity)getActivity()).setNacinPlacanja("pikpay");
                rbPikPay.setChecked(true);
                pikpayLayout.setBackgroundColor(Color.parseColor("#259f52"));
                opstiLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                rbNalog.setChecked(false);
            }
        });

        rbNalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UclaniSeFragmentActivity)getActivity()).setNacinPlacanja("opstinalog");
                rbPikPay.setChecked(false);
                opstiLayout.setBackgroundColor(Color.parseColor("#259f52"));
                pikpayLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                rbNalog.setChecked(true);
            }
        });

        // A tap anywhere on an option's layout reuses that radio button's handler through
        // callOnClick, so both paths produce identical state and the same stored string.
        pikpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPikPay.callOnClick();
            }
        });

        opstiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbNalog.callOnClick();
            }
        });


        Button submitButton = (Button) view.findViewById(R.id.btnPosaljiPrijavuNacinPlacanja);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Data is fetched at click time rather than from the fields, so it reflects
                // whatever the activity holds when the user submits.
                ClanskiPaket userPaket = ((UclaniSeFragmentActivity)getActivity()).getUserClanskiPaket();
                UclaniSeLicniPodaci licni = ((UclaniSeFragmentActivity)getActivity()).getUclaniSeLicniPodaci();
                ArrayList<OsobaFamilyClanstvo> lista = ((UclaniSeFragmentActivity)getActivity()).getListaFamilyOsoba();

                // The branch follows which radio button is checked, not the stored string. Without
                // a network, only an error dialog is shown and the user stays on this page.
                if(rbPikPay.isChecked()){
                    if(Globals.isNetworkAvailable(getActivity())) {

                        // The extras use the keys "licniPodaci", "paket" and "familyOsobe", so the
                        // receiving screen must read the same keys.
                        Intent pikPayIntent = new Intent(getActivity(), PikPayActivity.class);
                        pikPayIntent.putExtra("licniPodaci", licni);
                        pikPayIntent.putExtra("paket", userPaket);
                        pikPayIntent.putExtra("familyOsobe", lista );
                        startActivity(pikPayIntent);
                    }
                    else
                        Globals.getErrorDialog(getActivity(), getString(R.string.no_internet_connection_msg)).show();
                }
                else if(rbNalog.isChecked()){
                    if(Globals.isNetworkAvailable(getActivity())){
                        // The order branch sends the same three extras plus "tip" with the text
                        // "Opšti nalog".
                        Intent opstiNalog = new Intent(getActivity(), OpstiNalogSaradnickaMrezaActivity.class);
                        opstiNalog.putExtra("tip","Opšti nalog");
                        opstiNalog.putExtra("licniPodaci", licni);
                        opstiNalog.putExtra("familyOsobe", lista);
                        opstiNalog.putExtra("paket", userPaket);

                        startActivity(opstiNalog);

                    }
                    else{
                        Globals.getErrorDialog(getActivity(), getString(R.string.no_internet_connection_msg)).show();
                    }
                }

            }
        });

    }


}
