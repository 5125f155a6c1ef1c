/*
 * Controls the stanje details bottom sheet. The constructor inflates the details layout into the
 * given scroll view, binds its views, and takes over that view's bottom sheet behavior. expand,
 * collapse and the two checks only read or set that behavior's state. bind fills the title and an
 * HTML-rendered description from a marker. With zero peek height and dragging turned off, the
 * sheet moves only through these calls and the collapse icon.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapaFragmentBottomSheetBehavior;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeMarkerModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StanjeNaCestamaBottomSheet {

    @BindView(R.id.tv_stanje_details_title)
    TextView tv_title;
    @BindView(R.id.tv_stanje_details_description)
    TextView tv_description;
    @BindView(R.id.iv_stanje_details_collapse_icon)
    ImageView iv_collapseIcon;
    MapaFragmentBottomSheetBehavior stanjeBottomSheetBehavior;

    StanjeNaCestamaBottomSheet(MaxHeightNestedScrollView root) {
        // With attachToRoot true the layout is added under root and root itself is returned, so
        // ButterKnife searches the whole sheet.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.stanje_na_cestama_stanje_details, root, true);
        ButterKnife.bind(this, view);

        // BottomSheetBehavior.from throws if root has no bottom sheet behavior in its
        // CoordinatorLayout params; the cast also requires that behavior to be a
        // MapaFragmentBottomSheetBehavior.
        stanjeBottomSheetBehavior = (MapaFragmentBottomSheetBehavior) BottomSheetBehavior.from(root);
        // Zero peek height leaves nothing visible when collapsed, so STATE_COLLAPSED works as
        // hidden.
        stanjeBottomSheetBehavior.setPeekHeight(0);
        stanjeBottomSheetBehavior.setAllowUserDragging(false);

        iv_collapseIcon.setOnClickListener(v -> collapse());
    }

    boolean isExpanded() {
        return stanjeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    void expand() {
        stanjeBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    boolean isCollapsed() {
        return stanjeBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    void collapse() {
        stanjeBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    void bind(StanjeMarkerModel marker) {
        tv_title.setText(marker.getTitle());
        // The description is parsed as HTML, so its markup shows as styled text instead of literal
        // tags.
        tv_description.setText(Html.fromHtml(marker.getDescription()));
    }
}
