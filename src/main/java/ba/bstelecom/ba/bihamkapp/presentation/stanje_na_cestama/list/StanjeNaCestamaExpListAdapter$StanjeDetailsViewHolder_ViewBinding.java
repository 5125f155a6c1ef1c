/*
 * Binds the details text and the last-updated text of a child row into StanjeDetailsViewHolder's
 * fields, and a missing id or wrong type throws during construction. unbind clears both fields
 * once, and a second call throws.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import android.view.View;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjeNaCestamaExpListAdapter$StanjeDetailsViewHolder_ViewBinding implements Unbinder {
  private StanjeNaCestamaExpListAdapter.StanjeDetailsViewHolder target;

  public StanjeNaCestamaExpListAdapter$StanjeDetailsViewHolder_ViewBinding(StanjeNaCestamaExpListAdapter.StanjeDetailsViewHolder target,
      View source) {
    this.target = target;

    target.tv_categoryDetails = Utils.findRequiredViewAsType(source, R.id.tv_categoryDetails, "field 'tv_categoryDetails'", TextView.class);
    // The field name differs from its layout id, R.id.tv_categoryLastUpdated.
    target.tv_lastUpdated = Utils.findRequiredViewAsType(source, R.id.tv_categoryLastUpdated, "field 'tv_lastUpdated'", TextView.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaExpListAdapter.StanjeDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_categoryDetails = null;
    target.tv_lastUpdated = null;
  }
}
