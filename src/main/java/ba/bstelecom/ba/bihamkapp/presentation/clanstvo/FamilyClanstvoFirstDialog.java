package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ba.bstelecom.ba.bihamkapp.R;

import java.util.ArrayList;

/**
 * Family question of the sign-up flow, shown after the package is chosen: "yes" opens
 * FamilyClanstvoSecondDialog for the family members, "no" goes on to the payment step without any.
 */
public class FamilyClanstvoFirstDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity is read again when a button is clicked.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.family_clanstvo_pitanje)
                .setPositiveButton(R.string.family_clanstvo_da, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second dialog stores the persons and moves on to the payment step itself.
                        new FamilyClanstvoSecondDialog().show(getFragmentManager(), "dialog");
                    }
                })
                .setNegativeButton(R.string.family_clanstvo_ne, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast assumes the dialog is shown from UclaniSeFragmentActivity. Any
                        // other host throws ClassCastException.
                        UclaniSeFragmentActivity activity = (UclaniSeFragmentActivity) getActivity();
                        // Persons entered on an earlier pass are dropped, so they are not charged.
                        activity.setListaFamilyOsoba(new ArrayList<OsobaFamilyClanstvo>());
                        // The empty list is set before moving on, so the payment step reads no
                        // persons.
                        activity.sljedeciFragment(2, new NacinPlacanjaUclaniSeFragment());
                    }
                })
                .create();
    }
}
