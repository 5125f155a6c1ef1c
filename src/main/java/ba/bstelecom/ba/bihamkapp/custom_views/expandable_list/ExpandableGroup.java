package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

import java.util.List;

/**
 * A group row of an expandable list with its child items; children show only while expanded.
 */
public class ExpandableGroup<T> {

    private boolean expanded;
    /**
     * Kept as given, not copied.
     */
    private final List<T> items;

    public ExpandableGroup(boolean expanded, List<T> items) {
        this.expanded = expanded;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null item list counts as no children, so the group shows only its own row.
        return items == null ? 0 : items.size();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
