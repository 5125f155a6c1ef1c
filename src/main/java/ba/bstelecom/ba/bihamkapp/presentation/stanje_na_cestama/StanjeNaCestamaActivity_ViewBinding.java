/*
 * Looks up the activity's TabLayout and LockableViewPager by id in a view tree and assigns them to
 * its fields, and unbind clears them again. The one-argument constructor searches the window's
 * decor view.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama;

import android.view.View;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.LockableViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class StanjeNaCestamaActivity_ViewBinding implements Unbinder {
  private StanjeNaCestamaActivity target;

  public StanjeNaCestamaActivity_ViewBinding(StanjeNaCestamaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StanjeNaCestamaActivity_ViewBinding(StanjeNaCestamaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.tl_stanjeNaCestama = Utils.findRequiredViewAsType(source, R.id.tl_stanjeNaCestama, "field 'tl_stanjeNaCestama'", TabLayout.class);
    target.vp_stanja = Utils.findRequiredViewAsType(source, R.id.vp_stanjeNaCestama, "field 'vp_stanja'", LockableViewPager.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_stanjeNaCestama = null;
    target.vp_stanja = null;
  }
}
