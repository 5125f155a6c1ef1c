/*
 * Rows come from an ExpandableList that maps flat adapter positions to group or child positions,
 * and each row's view type is its ExpandableListPosition type. Each group holder created here is
 * wired to toggleGroup. A click flips the group's expanded flag and reports the changed group row
 * plus the inserted or removed child rows to RecyclerView. The expanded flags are the only state,
 * and every count is recomputed from them on each call, so a flag must change before the matching
 * notify calls.
 */
package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of groups and their children in one flat list. A click on a group row
 * expands or collapses it; after an expand the OnGroupExpandedListener hears of it.
 */
public abstract class ExpandableListAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGroupExpandedListener {
        void onGroupExpanded(int groupPosition);
    }

    protected ExpandableList expandableList = new ExpandableList(new ArrayList<ExpandableGroup>());
    private OnGroupExpandedListener onGroupExpandedListener;

    /**
     * The list passed in is kept by reference, and clicks change its groups' expanded flags in
     * place.
     */
    public void refreshData(List<? extends ExpandableGroup> groups) {
        expandableList = new ExpandableList(groups);
        notifyDataSetChanged();
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        this.onGroupExpandedListener = onGroupExpandedListener;
    }

    public void collapseGroup(int groupPosition) {
        ExpandableGroup group = expandableList.getGroups().get(groupPosition);
        if (!group.isExpanded()) {
            return;
        }
        group.setExpanded(false);
        // Only groups before this one affect its flat index, so the index is the same before or
        // after the flag change; the removed range is exactly the children that were visible.
        int flat = expandableList.getFlattenedGroupIndex(groupPosition);
        notifyItemChanged(flat);
        notifyItemRangeRemoved(flat + 1, group.getItemCount());
    }

    private void expandGroup(int groupPosition) {
        ExpandableGroup group = expandableList.getGroups().get(groupPosition);
        group.setExpanded(true);
        int flat = expandableList.getFlattenedGroupIndex(groupPosition);
        notifyItemChanged(flat);
        // Children are inserted right after the group row: a group at flat position 3 with 4
        // children adds rows 4 to 7.
        notifyItemRangeInserted(flat + 1, group.getItemCount());
        if (onGroupExpandedListener != null) {
            onGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    private void toggleGroup(int flatPosition) {
        // Only group rows carry the click listener, so this flat position always resolves to a
        // group.
        int groupPosition = expandableList.getUnflattenedListPosition(flatPosition).getGroupPosition();
        if (expandableList.getGroups().get(groupPosition).isExpanded()) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedListPosition(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ExpandableListPosition.GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            // The listener is set at creation rather than at bind, because the holder reports its
            // current adapter position on each click.
            holder.setOnGroupClickListener(this::toggleGroup);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    /**
     * The casts hold because onCreateViewHolder makes a GVH for the GROUP type and a CVH for every
     * other type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedListPosition(position);
        ExpandableGroup group = expandableList.getGroups().get(listPosition.getGroupPosition());
        if (listPosition.getType() == ExpandableListPosition.GROUP) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPosition.getChildPosition());
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);
}
