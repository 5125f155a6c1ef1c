/*
 * Fills the popup's select-all checkbox and type list fields from its inflated content view, and
 * nulls them on unbind. Each id must be present in the layout as the stated view type. Unbinding
 * twice throws, because the target is dropped on the first call.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadarTypesPopupWindow_ViewBinding implements Unbinder {
  private RadarTypesPopupWindow target;

  public RadarTypesPopupWindow_ViewBinding(RadarTypesPopupWindow target, View source) {
    this.target = target;

    target.cb_oznaciSve = Utils.findRequiredViewAsType(source, R.id.cb_oznaci_sve, "field 'cb_oznaciSve'", CheckBox.class);
    target.rv_radarTypes = Utils.findRequiredViewAsType(source, R.id.rv_radars_filters, "field 'rv_radarTypes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadarTypesPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_oznaciSve = null;
    target.rv_radarTypes = null;
  }
}
