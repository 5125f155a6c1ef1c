/*
 * Shows the user's bonus savings from extras in the launching Intent. When ERROR is "no error", it
 * formats the TOTAL amount and builds one text block per entry from four parallel string arrays.
 * It then hands the titles and blocks to BonusListAdapter. Otherwise it hides the list and the
 * total and shows a fixed message instead.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.bonusi;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ba.bstelecom.ba.bihamkapp.R;

public class VasiBonusi extends AppCompatActivity {

    ExpandableListView expandableList;
    TextView total_count;
    TextView messageError;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_bonus);
        total_count = (TextView) findViewById(R.id.tv_total_bonus);
        expandableList = findViewById(R.id.listaBonusa);
        messageError = (TextView) findViewById(R.id.tv_message_error);

        String err = getIntent().getStringExtra("ERROR");
        // Any ERROR value other than "no error" takes the empty-state branch.
        if(err.equals("no error")) {
            messageError.setVisibility(View.GONE);

            String[] groups = getIntent().getStringArrayExtra("TITLE");
            // Parsing and reformatting gives two decimals, so "12.5" becomes "12.50". The
            // separator follows the default locale, and non-numeric text throws
            // NumberFormatException.
            String total_money = String.format("%.2f", Double.parseDouble(getIntent().getStringExtra("TOTAL")));
            total_count.setText(" Ukupan iznos uštede: " + total_money + "KM");
            String[] child1 = getIntent().getStringArrayExtra("PARTNER");
            String[] child2 = getIntent().getStringArrayExtra("PARTNER_STORE");
            String[] total1 = getIntent().getStringArrayExtra("TOTAL_1");
            String[] totalP = getIntent().getStringArrayExtra("TOTAL_P");
            // Each group gets exactly one child. PARTNER sets the loop count, so PARTNER_STORE,
            // TOTAL_1 and TOTAL_P must be at least as long as it.
            String[][] children = new String[child1.length][1];
            for (int i = 0; i < child1.length; i++) {
                // Overwrites each amount in place with its two-decimal form before it is joined
                // into the child text.
                total1[i] = String.format("%.2f", Double.parseDouble(total1[i]));
                totalP[i] = String.format("%.2f", Double.parseDouble(totalP[i]));
                children[i][0] = "Poslovnica: " + child1[i] + " - " + child2[i] + "\nIznos: " + total1[i] + "KM\nUšteda: " + totalP[i] + "KM";
            }
            BonusListAdapter listAdapter = new BonusListAdapter(this, groups, children);
            expandableList.setAdapter(listAdapter);
        }
        else{
            total_count.setVisibility(View.GONE);
            expandableList.setVisibility(View.GONE);
            messageError.setText("Trenutno nemate ostvarenih bonusa!");
        }

    }
}
