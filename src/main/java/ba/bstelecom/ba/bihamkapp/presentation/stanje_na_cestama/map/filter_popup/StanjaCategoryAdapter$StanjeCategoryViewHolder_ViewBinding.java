/*
 * Connects a category row's view holder to its row layout by finding the checkbox and name label
 * by id and storing them in the holder's fields. unbind clears them and releases the holder, and a
 * second unbind call throws.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.filter_popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjaCategoryAdapter$StanjeCategoryViewHolder_ViewBinding implements Unbinder {
  private StanjaCategoryAdapter.StanjeCategoryViewHolder target;

  public StanjaCategoryAdapter$StanjeCategoryViewHolder_ViewBinding(
      StanjaCategoryAdapter.StanjeCategoryViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the row layout lacks this view or it is of
    // another type.
    target.cb_oznaci = Utils.findRequiredViewAsType(source, R.id.cb_stanje_oznaci, "field 'cb_oznaci'", CheckBox.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_stanje_filter_text, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    StanjaCategoryAdapter.StanjeCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_oznaci = null;
    target.tv_name = null;
  }
}
