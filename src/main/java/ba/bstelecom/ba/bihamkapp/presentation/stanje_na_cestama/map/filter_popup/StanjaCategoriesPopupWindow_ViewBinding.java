/*
 * Connects a StanjaCategoriesPopupWindow to its inflated layout by finding the checkbox and list
 * by id and storing them in its fields; unbind clears those fields and releases the window.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.filter_popup;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjaCategoriesPopupWindow_ViewBinding implements Unbinder {
  private StanjaCategoriesPopupWindow target;

  public StanjaCategoriesPopupWindow_ViewBinding(StanjaCategoriesPopupWindow target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or of another type.
    target.cb_oznaciSve = Utils.findRequiredViewAsType(source, R.id.cb_stanje_oznaci_sve, "field 'cb_oznaciSve'", CheckBox.class);
    target.rv_stanjeCategories = Utils.findRequiredViewAsType(source, R.id.rv_stanje_filters, "field 'rv_stanjeCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StanjaCategoriesPopupWindow target = this.target;
    // A null target means unbind already ran, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_oznaciSve = null;
    target.rv_stanjeCategories = null;
  }
}
