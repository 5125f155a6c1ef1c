/*
 * Popup holding a select-all checkbox above a list of radar type rows; it relays both kinds of
 * change to its listener. It keeps a running count of checked types so the select-all box can
 * follow individual row changes without rescanning the list. refreshRadarTypesData recounts from
 * the models, each row click adds or subtracts one, and a select-all click sets the count to the
 * full size or to zero.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class RadarTypesPopupWindow extends PopupWindow implements RadarTypesAdapter.RadarTypeItemListener, CheckBox.OnClickListener {

    @BindView(R.id.cb_oznaci_sve)
    CheckBox cb_oznaciSve;
    @BindView(R.id.rv_radars_filters)
    RecyclerView rv_radarTypes;

    private RadarTypesAdapter radarTypesAdapter;
    private RadarTypesPopupWindowListener listener;
    /**
     * Number of checked types. Select-all counts as ticked when this reaches the adapter's item
     * count, so an empty list shows it ticked.
     */
    private int checked;

    public RadarTypesPopupWindow(Context context, RadarTypesPopupWindowListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.radars_map_filter_popup, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setViews(context);
        this.listener = listener;
    }

    private void setViews(Context context) {
        rv_radarTypes.setLayoutManager(new LinearLayoutManager(context));
        rv_radarTypes.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rv_radarTypes.setItemAnimator(new DefaultItemAnimator());
        radarTypesAdapter = new RadarTypesAdapter(this);
        rv_radarTypes.setAdapter(radarTypesAdapter);
        cb_oznaciSve.setChecked(true);
        // Only user taps trigger onClick, so the programmatic setChecked calls here and in
        // checkIfAllCheckedNeedsToChange do not loop back.
        cb_oznaciSve.setOnClickListener(this);
    }

    public void refreshRadarTypesData(List<RadarTypeModel> radarTypes) {
        resetCheckedState(radarTypes);
        // For example, 4 types with 3 checked give a count of 3 and an unticked select-all box.
        cb_oznaciSve.setChecked(radarTypes.size() <= checked);
        // Passing false keeps each row's own flag instead of forcing it.
        radarTypesAdapter.replaceData(radarTypes, cb_oznaciSve.isChecked(), false);
    }

    private void resetCheckedState(List<RadarTypeModel> radarTypes) {
        checked = 0;
        for (RadarTypeModel t : radarTypes) {
            if (t.isChecked()) checked++;
        }
    }

    @Override
    public void onRadarTypeChecked(RadarTypeModel radarType) {
        listener.onRadarTypeChecked(radarType);
        checked += radarType.isChecked() ? 1 : -1;
        checkIfAllCheckedNeedsToChange();
    }

    @Override
    public void onClick(View v) {
        listener.onAllChecked(cb_oznaciSve.isChecked());
        checked = cb_oznaciSve.isChecked() ? radarTypesAdapter.getDataCount() : 0;
        // Passing true makes the adapter rebind and force every row to the new state, matching the
        // count set above.
        radarTypesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), true);
    }

    private boolean allChecked() {
        return radarTypesAdapter.getDataCount() <= checked;
    }

    private void checkIfAllCheckedNeedsToChange() {
        // With 4 types and 3 checked, checking the last row brings the count to 4, so the box
        // flips to ticked. The adapter is told with false, so no row is rewritten.
        if (cb_oznaciSve.isChecked() != allChecked()) {
            cb_oznaciSve.setChecked(!cb_oznaciSve.isChecked());
            radarTypesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), false);
        }
    }

    public interface RadarTypesPopupWindowListener {
        void onRadarTypeChecked(RadarTypeModel radarType);
        void onAllChecked(boolean checked);
    }

}
