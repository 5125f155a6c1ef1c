/*
 * ButterKnife binding for the popup's two view fields. They are looked up by id in the inflated
 * layout and the lookup fails if a view is missing or of the wrong type. Calling unbind nulls both
 * fields and clears the target.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.filter_popup;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationCitiesPopupWindow_ViewBinding implements Unbinder {
  private LocationCitiesPopupWindow target;

  public LocationCitiesPopupWindow_ViewBinding(LocationCitiesPopupWindow target, View source) {
    this.target = target;

    target.cb_oznaciSve = Utils.findRequiredViewAsType(source, R.id.cb_locations_oznaci_sve, "field 'cb_oznaciSve'", CheckBox.class);
    target.rv_locationCities = Utils.findRequiredViewAsType(source, R.id.rv_locations_filters, "field 'rv_locationCities'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationCitiesPopupWindow target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_oznaciSve = null;
    target.rv_locationCities = null;
  }
}
