/*
 * Finds the nine map-screen views in the source view by id and assigns them to the fragment's
 * fields: the root and movable coordinator layouts, the map container, two progress bars, the
 * nearby button, the search and filter buttons, and the bottom sheet scroll view. Each lookup
 * throws if its id is missing or the view has another type, and names the field in the message.
 * unbind nulls every one of those fields and the target reference, so the fragment must not touch
 * these views after unbinding.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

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

public class StanjeNaCestamaMapFragment_ViewBinding implements Unbinder {
  private StanjeNaCestamaMapFragment target;

  public StanjeNaCestamaMapFragment_ViewBinding(StanjeNaCestamaMapFragment target, View source) {
    this.target = target;

    target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_stanja_map, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
    // This and pb_loading are separate progress bars with separate ids, so each can be shown or
    // hidden on its own.
    target.pb_mapLoading = Utils.findRequiredViewAsType(source, R.id.pb_stanje_map_map_loading, "field 'pb_mapLoading'", ProgressBar.class);
    target.movableCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mcl_stanja_map, "field 'movableCoordinatorLayout'", MovableCoordinatorLayout.class);
    target.mcv_mapContainer = Utils.findRequiredViewAsType(source, R.id.mcv_stanja_map_container, "field 'mcv_mapContainer'", MapContainerView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_stanje_map_loading, "field 'pb_loading'", ProgressBar.class);
    target.bt_blizuMene = Utils.findRequiredViewAsType(source, R.id.bt_stanja_blizu, "field 'bt_blizuMene'", Button.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search_city, "field 'bt_search'", FloatingActionButton.class);
    target.bt_filterButton = Utils.findRequiredViewAsType(source, R.id.bt_stanja_filter, "field 'bt_filterButton'", FloatingActionButton.class);
    // This view's type is the MaxHeightNestedScrollView that StanjeNaCestamaBottomSheet takes as
    // its root.
    target.stanja_bottomSheet = Utils.findRequiredViewAsType(source, R.id.stanja_bottomsheet, "field 'stanja_bottomSheet'", MaxHeightNestedScrollView.class);
  }

  @Override
  public void unbind() {
    StanjeNaCestamaMapFragment target = this.target;
    // target was nulled by the first unbind, so a repeat call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on any fragment code reading these fields gets null.
    target.rootCoordinatorLayout = null;
    target.pb_mapLoading = null;
    target.movableCoordinatorLayout = null;
    target.mcv_mapContainer = null;
    target.pb_loading = null;
    target.bt_blizuMene = null;
    target.bt_search = null;
    target.bt_filterButton = null;
    target.stanja_bottomSheet = null;
  }
}
