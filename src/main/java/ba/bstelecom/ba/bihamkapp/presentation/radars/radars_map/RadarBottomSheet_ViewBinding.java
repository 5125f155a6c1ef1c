/*
 * Finds the bottom sheet's title and description TextViews and its collapse ImageView in the
 * inflated view, and writes them into their package-visible fields. unbind sets the fields back to
 * null and throws if it is called a second time.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadarBottomSheet_ViewBinding implements Unbinder {
  private RadarBottomSheet target;

  public RadarBottomSheet_ViewBinding(RadarBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or holds a view of another class
    // there.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_radar_details_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_radar_details_description, "field 'tv_description'", TextView.class);
    target.iv_collapse = Utils.findRequiredViewAsType(source, R.id.iv_radar_details_collapse_icon, "field 'iv_collapse'", ImageView.class);
  }

  @Override
  public void unbind() {
    RadarBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
    target.iv_collapse = null;
  }
}
