package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

/**
 * A row of the flat list told as its group and, for a child row, its index in that group.
 */
public class ExpandableListPosition {

    /**
     * These values also serve as RecyclerView view types, so they must stay distinct.
     */
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    private final int type;
    private final int groupPosition;
    private final int childPosition;

    /**
     * Package-private, so positions are created only within this package.
     */
    ExpandableListPosition(int type, int groupPosition, int childPosition) {
        this.type = type;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    /**
     * CHILD or GROUP.
     */
    public int getType() {
        return type;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /**
     * -1 for a group row.
     */
    public int getChildPosition() {
        return childPosition;
    }
}
