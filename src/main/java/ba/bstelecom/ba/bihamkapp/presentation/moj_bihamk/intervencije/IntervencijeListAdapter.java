/*
 * Backs the interventions ExpandableListView: each title is a group that expands into the strings
 * of its matching inner array. The list reads counts and items through the getters, then asks
 * getGroupView and getChildView for rows. When no recycled view is given, these inflate the same
 * row layouts and TextView ids as the bonus adapter, then set the text. Titles and descriptions
 * share group positions, so descriptions must have an inner array for every title.
 */
package ba.bstelecom.ba.bihamkapp.presentation.moj_bihamk.intervencije;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

public class IntervencijeListAdapter extends BaseExpandableListAdapter {

    Context context;
    String[] title;
    String[][] descriptions;

    public IntervencijeListAdapter(Context context, String[] title, String[][] descriptions) {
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
        // Returns the length of the inner array, which is one for every group that
        // DetaljiIntervencije builds.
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
        // Ids are positions within a group, so the same child id appears in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        String group_title = (String) getGroup(groupPosition);
        // A recycled row is reused as is. Bold style and text are applied on every call, so
        // leftover content from another group is replaced.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.bonus_list_title, null);
        }
        TextView group_title_view = (TextView) view.findViewById(R.id.tv_bonus_poslovnica);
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
        // Children are display-only and cannot be selected.
        return false;
    }
}
