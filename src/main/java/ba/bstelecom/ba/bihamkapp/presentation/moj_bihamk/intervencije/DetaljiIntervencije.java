/*
 * Shows the user's intervention costs from Intent extras. When ERROR is "no error", it formats
 * TOTAL and builds one child text per INTERVENTION entry, paired with its TOTAL1 amount. It shows
 * these through IntervencijeListAdapter. Any other value hides the list and the total and shows a
 * fixed message.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.intervencije;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ba.bstelecom.ba.bihamkapp.R;

public class DetaljiIntervencije extends AppCompatActivity {
    ExpandableListView expandableList;
    TextView total;
    TextView messageError;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_intervencije);
        total = (TextView) findViewById(R.id.tv_total);
        expandableList = findViewById(R.id.listaIntervencija);
        messageError = (TextView) findViewById(R.id.tv_interv_message_error);
        String err = getIntent().getStringExtra("ERROR");
        if(err.equals("no error")) {
            messageError.setVisibility(View.GONE);
            String[] groups = getIntent().getStringArrayExtra("TITLE");
            String total_money = String.format("%.2f", Double.parseDouble(getIntent().getStringExtra("TOTAL")));
            total.setText(" Ukupan iznos: " + total_money + "KM");

            String[] child1 = getIntent().getStringArrayExtra("INTERVENTION");
            String[] total1 = getIntent().getStringArrayExtra("TOTAL1");
            // There is one child per entry. TOTAL1 must be at least as long as INTERVENTION, and
            // TITLE no longer than it. The adapter counts groups from TITLE and indexes children
            // by that same position.
            String[][] children = new String[child1.length][1];
            for (int i = 0; i < child1.length; i++) {
                // Replaces each amount in place with a two-decimal string, so "7" becomes "7.00".
                total1[i] = String.format("%.2f", Double.parseDouble(total1[i]));
                children[i][0] = "Vrsta intervencije: " + child1[i] + " \nIznos: " + total1[i] + "KM ";
            }

            IntervencijeListAdapter listAdapter = new IntervencijeListAdapter(this, groups, children);
            expandableList.setAdapter(listAdapter);
        }
        else{
            expandableList.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
            messageError.setText("Trenutno nemate zavedene intervencije!");
        }
    }
}
