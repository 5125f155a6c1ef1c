/*
 * Binds the radar list fragment's RecyclerView, empty-data TextView and loading ProgressBar from a
 * layout view into its fields with ButterKnife, and sets those fields back to null on unbind.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadarsListFragment_ViewBinding implements Unbinder {
  private RadarsListFragment target;

  public RadarsListFragment_ViewBinding(RadarsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // layout must contain all three ids with these types.
    target.rv_radarsByCanton = Utils.findRequiredViewAsType(source, R.id.rv_radarsByCanton, "field 'rv_radarsByCanton'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_radarsByCantonNoData, "field 'tv_noData'", TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_radarsByCantonLoading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RadarsListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_radarsByCanton = null;
    target.tv_noData = null;
    target.pb_loading = null;
  }
}
