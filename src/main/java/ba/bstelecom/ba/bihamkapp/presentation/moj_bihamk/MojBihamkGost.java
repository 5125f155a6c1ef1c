/*
 * Shows a fixed layout and opens UclaniSeActivity from runUclaniSe, whose View parameter lets it
 * serve as a click handler.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseActivity;
import ba.bstelecom.ba.bihamkapp.presentation.clanstvo.UclaniSeActivity;

public class MojBihamkGost extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_moj_bihamk_gost);
  }

  public void runUclaniSe(View view) {
    Intent uclaniSe = new Intent(this, UclaniSeActivity.class);
    startActivity(uclaniSe);
  }
}
