/*
 * Screen that only inflates the single magazine item layout; it reads no intent data and binds no
 * views.
 */
package ba.bstelecom.ba.bihamkapp.presentation.magazin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ba.bstelecom.ba.bihamkapp.R;

public class MagazinItemActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magazin_item);
	}
}
