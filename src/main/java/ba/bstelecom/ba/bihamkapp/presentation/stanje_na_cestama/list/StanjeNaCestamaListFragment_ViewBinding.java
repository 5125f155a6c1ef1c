/*
 * Finds the list fragment's RecyclerView, empty-state TextView and ProgressBar in an inflated view
 * by resource id and writes them into the fragment's fields. unbind nulls those fields again, and
 * the binding keeps a reference to the fragment until that happens.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StanjeNaCestamaListFragment_ViewBinding implements Unbinder {
  private StanjeNaCestamaListFragment target;

  public StanjeNaCestamaListFragment_ViewBinding(StanjeNaCestamaListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so layout changes must keep these ids and view types.
    target.rv_stanjaByCategory = Utils.findRequiredViewAsType(source, R.id.rv_stanjaByCategory, "field 'rv_stanjaByCategory'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_stanjaByCategoryNoData, "field 'tv_noData'", TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_stanjaByCategoryLoading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaListFragment target = this.target;
    // The target reference is cleared on the first call, so this binding can be unbound only once
    // and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_stanjaByCategory = null;
    target.tv_noData = null;
    target.pb_loading = null;
  }
}
