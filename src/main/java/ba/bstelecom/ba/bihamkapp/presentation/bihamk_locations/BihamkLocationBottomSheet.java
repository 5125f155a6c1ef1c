/*
 * Controls the location details sheet on the map screen. The constructor inflates the details
 * layout into the given scroll view, binds the fields and takes the view's bottom sheet behavior,
 * and after that the expand, collapse and state queries all go through that behavior. bind fills
 * the texts for one location, hides empty lines, and wires the directions icon to start a
 * navigation intent for that location's coordinates. The constructor must finish before any other
 * method runs, since each of them relies on the views and the behavior it sets.
 */
package ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.MaxHeightNestedScrollView;
import ba.bstelecom.ba.bihamkapp.custom_views.map.MapaFragmentBottomSheetBehavior;
import ba.bstelecom.ba.bihamkapp.presentation.bihamk_locations.model.BihamkLocationMarkerModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BihamkLocationBottomSheet {

    /**
     * Used to check that a navigation app exists and to start it.
     */
    Context context;

    /**
     * Set in the constructor from the scroll view's layout parameters; the cast fails unless that
     * view's behavior is this subclass.
     */
    MapaFragmentBottomSheetBehavior locationBottomSheetBehavior;

    @BindView(R.id.tv_location_city)
    TextView tv_city;

    @BindView(R.id.tv_location_description)
    TextView tv_description;

    @BindView(R.id.tv_location_address)
    TextView tv_address;

    @BindView(R.id.tv_location_phone)
    TextView tv_phone;

    @BindView(R.id.tv_location_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_location_fax)
    TextView tv_fax;

    @BindView(R.id.tv_location_email)
    TextView tv_email;

    @BindView(R.id.iv_location_details_collapse_icon)
    ImageView iv_collapseIcon;

    @BindView(R.id.getDirections)
    ImageView imageDirections;

    BihamkLocationBottomSheet(MaxHeightNestedScrollView nestedScrollView, Context context) {
        this.context = context;

        View bottomSheetView = nestedScrollView;
        LayoutInflater layoutInflater = LayoutInflater.from(nestedScrollView.getContext());
        // Inflating with attachToRoot set to true puts the details layout inside the scroll view,
        // so binding against that view finds the ids.
        layoutInflater.inflate(R.layout.bihamk_locations_map_location_details, nestedScrollView, true);

        ButterKnife.bind(this, bottomSheetView);

        locationBottomSheetBehavior = (MapaFragmentBottomSheetBehavior) BottomSheetBehavior.from(nestedScrollView);
        // A peek height of zero hides the sheet completely when collapsed, and user dragging is
        // switched off on the custom behavior.
        locationBottomSheetBehavior.setPeekHeight(0);
        locationBottomSheetBehavior.setAllowUserDragging(false);
        setLeftDrawables(nestedScrollView.getContext());
        iv_collapseIcon.setOnClickListener(v -> collapse());
    }

    /**
     * In other states, such as dragging, settling or hidden, both this and isCollapsed return
     * false.
     */
    boolean isExpanded() {
        return locationBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    void expand() {
        locationBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    boolean isCollapsed() {
        return locationBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    void collapse() {
        locationBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setLeftDrawables(Context context) {
        tv_address.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_pin_lokacije), null, null, null);
        tv_phone.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_telefon), null, null, null);
        tv_mobile.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_telefon), null, null, null);
        tv_fax.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_fax), null, null, null);
        tv_email.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_e_mail_lokacije), null, null, null);
    }

    /**
     * Each call replaces the earlier directions listener, so the icon navigates to the last bound
     * location.
     */
    void bind(final BihamkLocationMarkerModel location) {
        tv_city.setText(location.getCityName());
        tv_description.setText(location.getTitle());
        setLocationDetailsTextView(tv_address, location.getAddress());
        setLocationDetailsTextView(tv_phone, location.getPhone());
        setLocationDetailsTextView(tv_mobile, location.getMobile());
        setLocationDetailsTextView(tv_fax, location.getFax());
        setLocationDetailsTextView(tv_email, location.getEmail());

        imageDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a navigation URI from the coordinates; for example, latitude 43.85 and
                // longitude 18.41 give q=43.85,18.41.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+Double.toString(location.getLocation().getLatitude())+","+Double.toString(location.getLocation().getLongitude()));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Because the package is pinned and resolveActivity is checked, a tap on a device
                // without that app does nothing instead of throwing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if(mapIntent.resolveActivity(context.getPackageManager()) != null){
                    context.startActivity(mapIntent);
                }
            }
        });
    }

    /**
     * Null and empty text both clear the view and set it to GONE so the line takes no space; any
     * other text shows the view again, which undoes a hide left by an earlier bind.
     */
    private static void setLocationDetailsTextView(TextView textView, String text) {
        if (text == null || text.isEmpty()) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
