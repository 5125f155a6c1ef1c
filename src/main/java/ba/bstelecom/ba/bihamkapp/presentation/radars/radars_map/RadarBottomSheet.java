/*
 * Wraps the radar details panel shown on the map. The constructor inflates the details layout into
 * the given scroll view, binds its title, description and collapse icon, and takes the scroll
 * view's bottom sheet behavior. The expand, collapse and state methods all act on that behavior,
 * and bind fills the text views from a marker model.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapaFragmentBottomSheetBehavior;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarMarkerModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class RadarBottomSheet {

  @BindView(R.id.tv_radar_details_title)
  TextView tv_title;
  @BindView(R.id.tv_radar_details_description)
  TextView tv_description;
  @BindView(R.id.iv_radar_details_collapse_icon)
  ImageView iv_collapse;

  MapaFragmentBottomSheetBehavior radarBottomSheetBehavior;

  RadarBottomSheet(MaxHeightNestedScrollView maxHeightNestedScrollView) {
    View root = LayoutInflater.from(maxHeightNestedScrollView.getContext())
        .inflate(R.layout.radars_map_radar_details, maxHeightNestedScrollView, true);
    ButterKnife.bind(this, root);

    // BottomSheetBehavior.from throws if the scroll view has no bottom sheet behavior in its
    // layout params. The cast also needs that behavior to be a MapaFragmentBottomSheetBehavior.
    radarBottomSheetBehavior = (MapaFragmentBottomSheetBehavior) BottomSheetBehavior.from(maxHeightNestedScrollView);
    // With a peek height of 0, the collapsed sheet shows no strip of content, so collapsing it
    // effectively hides the panel.
    radarBottomSheetBehavior.setPeekHeight(0);
    radarBottomSheetBehavior.setAllowUserDragging(false);
  }

  boolean isExpanded() {
    return radarBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
  }

  void expand() {
    radarBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  boolean isCollapsed() {
    return radarBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
  }

  void collapse() {
    radarBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }

  void bind(RadarMarkerModel radarMarkerModel) {
    tv_title.setText(radarMarkerModel.getTitle());
    // The description is parsed as HTML, so tags such as the bold headings and paragraphs built by
    // the mappers render as formatting rather than as literal text.
    tv_description.setText(Html.fromHtml(radarMarkerModel.getDescription()));
  }
}
