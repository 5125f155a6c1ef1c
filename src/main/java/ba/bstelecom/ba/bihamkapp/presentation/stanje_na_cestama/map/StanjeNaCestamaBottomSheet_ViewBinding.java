/*
 * Assigns the three details views, found by id in the source view, to the bottom sheet's fields.
 * Each lookup throws if the id is missing or the view has another type, and names the field in the
 * message. unbind nulls those fields and the target.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjeNaCestamaBottomSheet_ViewBinding implements Unbinder {
  private StanjeNaCestamaBottomSheet target;

  public StanjeNaCestamaBottomSheet_ViewBinding(StanjeNaCestamaBottomSheet target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_stanje_details_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_stanje_details_description, "field 'tv_description'", TextView.class);
    target.iv_collapseIcon = Utils.findRequiredViewAsType(source, R.id.iv_stanje_details_collapse_icon, "field 'iv_collapseIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaBottomSheet target = this.target;
    // A second unbind lands here because the first one nulled target; call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
    target.iv_collapseIcon = null;
  }
}
