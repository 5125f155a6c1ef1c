/*
 * Binds the three views of a category group row (icon, name and expand indicator) into
 * StanjeCategoryViewHolder's fields, and fails during construction if any id is missing or has the
 * wrong type. unbind nulls those fields and detaches the holder. A second unbind throws
 * IllegalStateException.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjeNaCestamaExpListAdapter$StanjeCategoryViewHolder_ViewBinding implements Unbinder {
  private StanjeNaCestamaExpListAdapter.StanjeCategoryViewHolder target;

  public StanjeNaCestamaExpListAdapter$StanjeCategoryViewHolder_ViewBinding(StanjeNaCestamaExpListAdapter.StanjeCategoryViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only the given source, so it must be the holder's item view.
    target.iv_categoryImage = Utils.findRequiredViewAsType(source, R.id.iv_categoryImage, "field 'iv_categoryImage'", ImageView.class);
    target.tv_categoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tv_categoryName'", TextView.class);
    target.iv_categoryGroupIndicator = Utils.findRequiredViewAsType(source, R.id.iv_categoryGroupIndicator, "field 'iv_categoryGroupIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaExpListAdapter.StanjeCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_categoryImage = null;
    target.tv_categoryName = null;
    target.iv_categoryGroupIndicator = null;
  }
}
