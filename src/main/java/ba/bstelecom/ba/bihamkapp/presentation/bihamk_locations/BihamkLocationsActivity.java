package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

/**
 * Hosts the club offices map on the whole screen.
 */
public class BihamkLocationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager brings the map fragment back itself.
        if (savedInstanceState == null) {
            // The fragment goes into android.R.id.content, the id onActivityResult looks it up by.
            // Both must change together.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, BihamkLocationsMapFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Results that shouldHandle does not claim go only to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The map fragment starts these requests for the activity, so their results are forwarded
        // to it by hand.
        if (BihamkLocationsMapFragment.shouldHandle(requestCode)) {
            Fragment mapFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (mapFragment != null)
                mapFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
