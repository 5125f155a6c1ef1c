/*
 * Lists radar types as checkbox rows and keeps each model's checked flag in step with its row. Two
 * adapter-wide flags steer binding: while shouldBeTheSame is true, every bound row is forced to
 * the allChecked value, and any single-row click turns that forcing off. The inner view holder
 * reads these flags and the shared list directly, writes each click into the model, then reports
 * it to the listener.
 */
package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.filter_popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_map.model.RadarTypeModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RadarTypesAdapter extends RecyclerView.Adapter<RadarTypesAdapter.RadarTypeViewHolder> {

    /**
     * Holds the same model objects as the list passed to replaceData, so checked changes made here
     * are visible to that list's owner.
     */
    private List<RadarTypeModel> types;
    private RadarTypeItemListener listener;
    private boolean allChecked;
    private boolean shouldBeTheSame;

    public RadarTypesAdapter(RadarTypeItemListener listener) {
        this.types = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RadarTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radars_map_filter_popup_item, parent, false);
        return new RadarTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadarTypeViewHolder holder, int position) {
        holder.bind(types.get(position));
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return types.size();
    }

    /**
     * The previous list may have been non-empty, so the whole data set is announced as changed.
     */
    public void replaceData(List<RadarTypeModel> types, boolean allChecked, boolean shouldBeTheSame) {
        this.types.clear();
        this.types.addAll(types);
        this.allChecked = allChecked;
        this.shouldBeTheSame = shouldBeTheSame;
        notifyDataSetChanged();
    }

    public void updateAllChecked(boolean allChecked, boolean shouldBeTheSame) {
        boolean stateChanged = this.allChecked != allChecked;
        this.allChecked = allChecked;
        this.shouldBeTheSame = shouldBeTheSame;
        // A refresh is needed only when forcing is on and the value flipped. For example,
        // allChecked going from false to true with shouldBeTheSame true rebinds every row and
        // checks every model; with shouldBeTheSame false, rows are left untouched.
        if (stateChanged && shouldBeTheSame) {
            notifyDataSetChanged();
        }
    }

    interface RadarTypeItemListener {
        void onRadarTypeChecked(RadarTypeModel radarType);
    }

    class RadarTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cb_oznaci)
        CheckBox cb_oznaci;
        @BindView(R.id.tv_filter_text)
        TextView tv_name;

        public RadarTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(RadarTypeModel radarType) {
            tv_name.setText(radarType.getName());
            // Rewrites the model and not just the checkbox, so the forced value persists after
            // forcing stops.
            if (shouldBeTheSame && radarType.isChecked() != allChecked) {
                radarType.setChecked(allChecked);
            }
            cb_oznaci.setChecked(radarType.isChecked());
            // A click listener rather than a checked-change listener, so the setChecked call above
            // never reports back.
            cb_oznaci.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            RadarTypeModel radarType = types.get(getAdapterPosition());
            radarType.setChecked(cb_oznaci.isChecked());
            // Once the user changes a single row, later binds keep each model's own state.
            shouldBeTheSame = false;
            listener.onRadarTypeChecked(radarType);
        }

    }

}
