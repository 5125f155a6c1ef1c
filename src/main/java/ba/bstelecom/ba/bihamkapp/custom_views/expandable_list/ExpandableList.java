package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

import java.util.List;

/**
 * The groups of an expandable list and the mapping between rows of the flat list (each group,
 * followed by its children while it is expanded) and group/child positions.
 */
public class ExpandableList {

    private final List<? extends ExpandableGroup> groups;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    private int visibleRows(int groupIndex) {
        ExpandableGroup group = groups.get(groupIndex);
        // The group row plus, while expanded, its children; 3 children give 4 rows expanded and 1
        // collapsed.
        return group.isExpanded() ? group.getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    /**
     * Flat position of the given group's own row.
     */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += visibleRows(i);
        }
        return flat;
    }

    /**
     * Walks the groups, subtracting each one's rows. With group 0 expanded with 3 children and
     * group 1 next, position 2 is child 1 of group 0, and position 4 is group 1's row. A position
     * past the end throws.
     */
    public ExpandableListPosition getUnflattenedListPosition(int flatListPosition) {
        int rest = flatListPosition;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRows(i);
            if (rest == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1);
            } else if (rest < rows) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, rest - 1);
            }
            rest -= rows;
        }
        throw new IndexOutOfBoundsException("Unknown flat list position " + flatListPosition);
    }
}
