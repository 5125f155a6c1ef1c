/*
 * Binds ZakoniByCategoryModel groups and their ZakonModel children into the rows of the
 * expandable-list adapter base, which keeps the groups and their flattened positions in
 * expandableList. Group rows show the category name and an indicator that reflects whether the
 * group is expanded. Child rows show a title and a download icon. A tap on that icon is mapped
 * from the row's flat position back to a group and child index, and the matching ZakonModel goes
 * to the DownloadIconListener.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ChildViewHolder;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableListAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableListPosition;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.GroupViewHolder;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakonModel;
import ba.bstelecom.ba.bihamkapp.presentation.zakoni.model.ZakoniByCategoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ZakoniExpListAdapter extends ExpandableListAdapter<ZakoniExpListAdapter.ZakonCategoryViewHolder, ZakoniExpListAdapter.ZakonViewHolder> {

    /**
     * May be null, in which case icon taps are ignored.
     */
    private DownloadIconListener downloadIconListener;

    public ZakoniExpListAdapter(DownloadIconListener downloadIconListener) {
        this.downloadIconListener = downloadIconListener;
    }

    @Override
    public ZakonCategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zakoni_group_item, parent, false);
        return new ZakonCategoryViewHolder(view);
    }

    @Override
    public ZakonViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zakoni_child_item, parent, false);
        return new ZakonViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ZakonCategoryViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Every group must be a ZakoniByCategoryModel, or this cast throws ClassCastException.
        ZakoniByCategoryModel zakoniByCategoryModel = (ZakoniByCategoryModel)group;
        holder.bind(zakoniByCategoryModel);
    }

    @Override
    public void onBindChildViewHolder(ZakonViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex indexes the group's own item list, whose entries must all be ZakonModel.
        ZakonModel zakonModel = (ZakonModel) group.getItems().get(childIndex);
        holder.bind(zakonModel);
    }

    /**
     * An inner class rather than a static one, following the same pattern as the child holder,
     * which reads the adapter's fields.
     */
    class ZakonCategoryViewHolder extends GroupViewHolder {
        @BindView(R.id.tv_zakon_category_name) TextView tv_zakonCategoryName;
        @BindView(R.id.iv_zakon_category_group_indicator) ImageView iv_zakonCategoryGroupIndicator;

        ZakonCategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ZakoniByCategoryModel zakoniByCategoryModel) {
            tv_zakonCategoryName.setText(zakoniByCategoryModel.getCategory().getName());
            // The selected state mirrors isExpanded, so one indicator view can show either the
            // expanded or the collapsed look.
            iv_zakonCategoryGroupIndicator.setSelected(zakoniByCategoryModel.isExpanded());
        }
    }

    /**
     * Inner, not static, because onClick reads the adapter's listener and expandableList.
     */
    class ZakonViewHolder extends ChildViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_zakon_title) TextView tv_zakonTitle;
        @BindView(R.id.iv_zakon_download_icon) ImageView iv_zakonDownloadIcon;

        ZakonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the icon receives clicks, not the whole row.
            iv_zakonDownloadIcon.setOnClickListener(this);
        }

        void bind(ZakonModel zakonModel) {
            tv_zakonTitle.setText(zakonModel.getTitle());
        }

        @Override
        public void onClick(View v) {
            if (downloadIconListener != null) {

                // The item is found at click time from the holder's current adapter position,
                // which expandableList turns back into group and child indices, rather than being
                // kept from bind.
                ExpandableListPosition flatPosition = expandableList.getUnflattenedListPosition(getAdapterPosition());

                int type = flatPosition.getType();
                if (type == 1) { // child item
                    int groupPos = flatPosition.getGroupPosition();
                    int childPos = flatPosition.getChildPosition();

                    // Looks the item up again in the group list using both indices.
                    ZakonModel zakon = (ZakonModel) ((ExpandableGroup) expandableList.getGroups()
                            .get(groupPos)).getItems().get(childPos);
                    downloadIconListener.oDownloadIconClickListener(zakon);
                }
            }
        }
    }

    /**
     * Implemented by ZakoniActivity, which passes each tap on to its presenter.
     */
    interface DownloadIconListener {
        void oDownloadIconClickListener(ZakonModel zakon);
    }
}
