/*
 * Looks up the radar map fragment's views in its layout by id and assigns them to its fields.
 * These are the root and movable coordinator layouts, the map container, two progress bars, a
 * plain button, two floating action buttons and the scroll view used for the radar bottom sheet.
 * unbind drops all nine references and throws on a second call.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.MovableCoordinatorLayout;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RadarsMapFragment_ViewBinding implements Unbinder {
  private RadarsMapFragment target;

  public RadarsMapFragment_ViewBinding(RadarsMapFragment target, View source) {
    this.target = target;

    // The lookups run in order and each throws on a missing id or a view of the wrong class, so a
    // failure leaves the earlier fields already set.
    target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_radars_map, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
    target.pb_mapLoading = Utils.findRequiredViewAsType(source, R.id.pb_radars_map_map_loading, "field 'pb_mapLoading'", ProgressBar.class);
    target.movableCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mcl_radars_map, "field 'movableCoordinatorLayout'", MovableCoordinatorLayout.class);
    target.mcv_mapContainer = Utils.findRequiredViewAsType(source, R.id.mcv_mapContainer, "field 'mcv_mapContainer'", MapContainerView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_radars_map_loading, "field 'pb_loading'", ProgressBar.class);
    target.bt_blizuMene = Utils.findRequiredViewAsType(source, R.id.bt_radars_blizu, "field 'bt_blizuMene'", Button.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search_city, "field 'bt_search'", FloatingActionButton.class);
    target.bt_filterButton = Utils.findRequiredViewAsType(source, R.id.bt_radars_filter, "field 'bt_filterButton'", FloatingActionButton.class);
    // This field is typed as MaxHeightNestedScrollView, the same type that RadarBottomSheet's
    // constructor takes.
    target.radar_bottomSheet = Utils.findRequiredViewAsType(source, R.id.radar_bottomsheet, "field 'radar_bottomSheet'", MaxHeightNestedScrollView.class);
  }

  @Override
  public void unbind() {
    RadarsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the null check above rejects any repeat
    // call even though the fragment object itself still exists.
    this.target = null;

    target.rootCoordinatorLayout = null;
    target.pb_mapLoading = null;
    target.movableCoordinatorLayout = null;
    target.mcv_mapContainer = null;
    target.pb_loading = null;
    target.bt_blizuMene = null;
    target.bt_search = null;
    target.bt_filterButton = null;
    target.radar_bottomSheet = null;
  }
}
