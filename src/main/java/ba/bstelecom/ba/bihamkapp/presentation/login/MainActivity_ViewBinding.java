/*
 * Binds MainActivity's two buttons. The one-argument constructor searches the window's decor view,
 * and each lookup must find a Button with the given id or it throws. unbind clears both buttons
 * and the target, so calling it a second time throws IllegalStateException.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login;

import android.view.View;
import android.widget.Button;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mButtonClan = Utils.findRequiredViewAsType(source, R.id.Clan, "field 'mButtonClan'", Button.class);
    target.mButtonGost = Utils.findRequiredViewAsType(source, R.id.gost, "field 'mButtonGost'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClan = null;
    target.mButtonGost = null;
  }
}
