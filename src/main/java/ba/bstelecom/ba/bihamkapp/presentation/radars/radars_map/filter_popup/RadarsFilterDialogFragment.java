/*
 * Dialog fragment showing the same filter layout as the popup window: a select-all checkbox above
 * a list of radar type rows. The type list travels in the fragment's arguments as parcelables. It
 * is read back once the view exists and handed to a fresh adapter. The fragment registers itself
 * as the adapter's row listener and as the checkbox's checked-change listener.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class RadarsFilterDialogFragment extends DialogFragment implements RadarTypesAdapter.RadarTypeItemListener, CheckBox.OnCheckedChangeListener {

    /**
     * Bundle key under which newInstance stores the type list and from which onViewCreated reads
     * it.
     */
    private static final String FILTER_LIST_ID = "radar_types";

    @BindView(R.id.cb_oznaci_sve)
    CheckBox cb_oznaciSve;
    @BindView(R.id.rv_radars_filters)
    RecyclerView rv_radarTypes;

    private RadarTypesAdapter adapter;

    /**
     * Uses arguments rather than constructor parameters, since the framework recreates fragments
     * through the empty constructor and restores their arguments.
     */
    public static RadarsFilterDialogFragment newInstance(ArrayList<RadarTypeModel> radarTypes) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FILTER_LIST_ID, radarTypes);
        RadarsFilterDialogFragment dialogFragment = new RadarsFilterDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the CustomDialog theme to the dialog window with the normal style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("On create view");
        View view = inflater.inflate(R.layout.radars_map_filter_popup, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, so the annotated fields are set before
        // setViews uses them.
        ButterKnife.bind(this, view);
        List<RadarTypeModel> types = null;
        if (getArguments() != null) {
            types = getArguments().getParcelableArrayList(FILTER_LIST_ID);
            Logger.d("Types size: %s", types.size());
        }

        setViews(getContext(), types);
    }

    private void setViews(Context context, List<RadarTypeModel> types) {
        rv_radarTypes.setLayoutManager(new LinearLayoutManager(context));
        rv_radarTypes.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rv_radarTypes.setItemAnimator(new DefaultItemAnimator());
        adapter = new RadarTypesAdapter(this);
        // The adapter gets the select-all box's state as inflated, before it is ticked below; with
        // shouldBeTheSame false, that value does not alter any row at bind.
        adapter.replaceData(types, cb_oznaciSve.isChecked(), false);
        rv_radarTypes.setAdapter(adapter);
        cb_oznaciSve.setChecked(true);
        // The listener is attached after setChecked(true), so that initial tick does not trigger
        // onCheckedChanged.
        cb_oznaciSve.setOnCheckedChangeListener(this);
    }


    @Override
    public void onRadarTypeChecked(RadarTypeModel radarType) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

}
