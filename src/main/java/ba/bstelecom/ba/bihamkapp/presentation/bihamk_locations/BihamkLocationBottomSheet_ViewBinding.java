/*
 * Fills the bottom sheet's view fields by looking up each id under the source view and checking
 * its type, and clears them again on unbind. Every lookup is required, so a missing id or a view
 * of the wrong class fails at construction. unbind may run only once, because a second call finds
 * the target cleared and throws.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BihamkLocationBottomSheet_ViewBinding implements Unbinder {
  private BihamkLocationBottomSheet target;

  public BihamkLocationBottomSheet_ViewBinding(BihamkLocationBottomSheet target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its view is missing or of
    // another type.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_city'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_location_description, "field 'tv_description'", TextView.class);
    target.iv_collapseIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_details_collapse_icon, "field 'iv_collapseIcon'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_address'", TextView.class);
    target.imageDirections = Utils.findRequiredViewAsType(source, R.id.getDirections, "field 'imageDirections'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_location_phone, "field 'tv_phone'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_location_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_location_fax, "field 'tv_fax'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_location_email, "field 'tv_email'", TextView.class);
  }

  @Override
  public void unbind() {
    BihamkLocationBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    // Only the annotated views are cleared; the context and the behavior fields are left as they
    // are.
    target.tv_city = null;
    target.tv_description = null;
    target.iv_collapseIcon = null;
    target.tv_address = null;
    target.imageDirections = null;
    target.tv_phone = null;
    target.tv_mobile = null;
    target.tv_fax = null;
    target.tv_email = null;
  }
}
