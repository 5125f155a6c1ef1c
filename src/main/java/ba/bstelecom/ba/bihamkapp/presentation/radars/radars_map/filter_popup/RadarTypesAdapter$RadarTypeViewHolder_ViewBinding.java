/*
 * Binds a radar type row's checkbox and label from the item view into the view holder's fields,
 * and clears them again on unbind. Each lookup requires the id to exist in the layout as the given
 * view type; the label field is filled from the tv_filter_text view.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadarTypesAdapter$RadarTypeViewHolder_ViewBinding implements Unbinder {
  private RadarTypesAdapter.RadarTypeViewHolder target;

  public RadarTypesAdapter$RadarTypeViewHolder_ViewBinding(RadarTypesAdapter.RadarTypeViewHolder target,
      View source) {
    this.target = target;

    target.cb_oznaci = Utils.findRequiredViewAsType(source, R.id.cb_oznaci, "field 'cb_oznaci'", CheckBox.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RadarTypesAdapter.RadarTypeViewHolder target = this.target;
    // A second unbind call throws, since the target reference was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_oznaci = null;
    target.tv_name = null;
  }
}
