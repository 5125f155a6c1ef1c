package ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ChildViewHolder;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableListAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.GroupViewHolder;
import ba.bstelecom.ba.bihamkapp.presentation.radars.radars_list.model.RadarsByCantonListModel;

/**
 * One group per canton, headed by its name; the single child shows the canton's HTML radar
 * description.
 */
public class RadarsByCantonExpListAdapter extends ExpandableListAdapter<RadarsByCantonExpListAdapter.CantonViewHolder, RadarsByCantonExpListAdapter.RadarsViewHolder> {

    @Override
    public CantonViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new CantonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radars_list_item_group, parent, false));
    }

    @Override
    public RadarsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new RadarsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radars_list_item_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(CantonViewHolder holder, int flatPosition, ExpandableGroup group) {
        RadarsByCantonListModel model = (RadarsByCantonListModel) group;
        holder.tv_cantonName.setText(model.getCantonName());
        holder.iv_groupIndicator.setSelected(model.isExpanded());
    }

    @Override
    public void onBindChildViewHolder(RadarsViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        holder.tv_radars.setText(Html.fromHtml((String) group.getItems().get(childIndex)));
    }

    static class CantonViewHolder extends GroupViewHolder {
        TextView tv_cantonName;
        ImageView iv_groupIndicator;

        CantonViewHolder(View itemView) {
            super(itemView);
            tv_cantonName = itemView.findViewById(R.id.tv_radars_canton_name);
            iv_groupIndicator = itemView.findViewById(R.id.iv_radars_canton_group_indicator);
        }
    }

    static class RadarsViewHolder extends ChildViewHolder {
        TextView tv_radars;

        RadarsViewHolder(View itemView) {
            super(itemView);
            tv_radars = itemView.findViewById(R.id.tv_radars_canton_details);
        }
    }
}
