/*
 * Binds the map fragment's layout views into its fields by id and type, and releases them on
 * unbind. Construction throws if any of the nine ids is missing under the source view or belongs
 * to a view of another class, so the layout must contain all of them. unbind works only once and
 * throws when called again.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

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

public class BihamkLocationsMapFragment_ViewBinding implements Unbinder {
  private BihamkLocationsMapFragment target;

  public BihamkLocationsMapFragment_ViewBinding(BihamkLocationsMapFragment target, View source) {
    this.target = target;

    // Each required lookup names its field in the error it raises when the id is absent or the
    // view type does not match.
    target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_locations_map, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
    target.pb_mapLoading = Utils.findRequiredViewAsType(source, R.id.pb_bihamk_locations_map_map_loading, "field 'pb_mapLoading'", ProgressBar.class);
    target.movableCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mcl_locations_map, "field 'movableCoordinatorLayout'", MovableCoordinatorLayout.class);
    target.mcv_mapContainer = Utils.findRequiredViewAsType(source, R.id.mcv_locations_map_container, "field 'mcv_mapContainer'", MapContainerView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_bihamk_locations_map_loading, "field 'pb_loading'", ProgressBar.class);
    target.bt_blizuMene = Utils.findRequiredViewAsType(source, R.id.bt_locations_blizu, "field 'bt_blizuMene'", Button.class);
    target.bt_filterButton = Utils.findRequiredViewAsType(source, R.id.bt_locations_filter, "field 'bt_filterButton'", FloatingActionButton.class);
    // Looked up as a MaxHeightNestedScrollView, the type that the location bottom sheet
    // constructor takes.
    target.location_bottomSheet = Utils.findRequiredViewAsType(source, R.id.locations_bottomsheet, "field 'location_bottomSheet'", MaxHeightNestedScrollView.class);
    // The filter and search buttons are bound as FloatingActionButton, while the blizuMene one
    // above is a plain Button.
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_locations_search_city, "field 'bt_search'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    BihamkLocationsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of repeating.
    this.target = null;

    // Drops the fragment's references to these views, and any use of the fields afterwards gives a
    // NullPointerException.
    target.rootCoordinatorLayout = null;
    target.pb_mapLoading = null;
    target.movableCoordinatorLayout = null;
    target.mcv_mapContainer = null;
    target.pb_loading = null;
    target.bt_blizuMene = null;
    target.bt_filterButton = null;
    target.location_bottomSheet = null;
    target.bt_search = null;
  }
}
