/*
 * Feeds an ExpandableListView with one row per title, and each row expands into the strings of the
 * matching inner array of descriptions. The list asks for counts and items through the getters,
 * then calls getGroupView and getChildView. Those methods inflate a row layout only when no
 * recycled view is passed in, then fill its TextView. Both arrays are indexed by the same group
 * position, so descriptions needs an inner array for every title.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.bonusi;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

public class BonusListAdapter extends BaseExpandableListAdapter {

    Context context;
    String[] title;
    String[][] descriptions;

    public BonusListAdapter(Context context, String[] title, String[][] descriptions) {
        this.context = context;
        this.title = title;
        this.descriptions = descriptions;
    }

    @Override
    public int getGroupCount() {
        return title.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes descriptions by group, so a group position with no matching inner array throws
        // ArrayIndexOutOfBoundsException.
        return descriptions[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return title[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return descriptions[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they repeat across groups and do not follow an item if
        // the arrays change.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        String group_title = (String) getGroup(groupPosition);
        // A recycled view already holds this layout, so it is reused, and only its style and text
        // are set again below.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.bonus_list_title, null);
        }
        TextView group_title_view = (TextView) view.findViewById(R.id.tv_bonus_poslovnica);
        // Bold is set on every call, so a reused row always shows the title in bold.
        group_title_view.setTypeface(null, Typeface.BOLD);
        group_title_view.setText(group_title);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        String description = (String) getChild(groupPosition, childPosition);
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.bonus_description, null);
        }
        TextView description_view = (TextView) view.findViewById(R.id.tv_bonus_description);
        description_view.setText(description);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows cannot be selected.
        return false;
    }
}
