package ba.bstelecom.ba.bihamkapp.presentation.clanstvo;

import android.os.Bundle;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;

/**
 * "Učlani se": join or renew a membership. Hosts ClanstvoFragment (the packages with their prices),
 * whose buttons lead on to the package details and the sign-up wizard.
 */
public class UclaniSeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uclani_se_activity);
        setTitle(R.string.uclani_se_naslov);

        // The fragment is retained, so after a configuration change the fragment manager brings the
        // same instance back and it is added only once.
        if (savedInstanceState == null) {
            // commit runs later, not immediately, so the fragment cannot be looked up by id within
            // this onCreate.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.uclaniSeFragmentContainer, ClanstvoFragment.newInstance())
                    .commit();
        }
    }
}
