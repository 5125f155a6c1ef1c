/*
 * Adapts StanjaByCategoryListModel groups to a two-level expandable RecyclerView list. Each group
 * renders as a category row with an icon, a name and an expanded indicator. Its child row shows
 * the model's first item as HTML plus an optional last-updated line. The ExpandableListAdapter
 * base calls the create and bind hooks here with the group for each row, and this class only
 * inflates layouts and copies model data into views. The inner holders are non-static so they can
 * use the outer context for drawables and strings.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ChildViewHolder;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableGroup;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.ExpandableListAdapter;
import ba.bstelecom.ba.bihamkapp.custom_views.expandable_list.GroupViewHolder;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjaByCategoryListModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class StanjeNaCestamaExpListAdapter extends ExpandableListAdapter<StanjeNaCestamaExpListAdapter.StanjeCategoryViewHolder, StanjeNaCestamaExpListAdapter.StanjeDetailsViewHolder>
{
    private Context context;

    public StanjeNaCestamaExpListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public void refreshData(List<? extends ExpandableGroup> groups)
    {
        // This only delegates to the base. The groups passed in must be StanjaByCategoryListModel,
        // because both bind methods cast to it.
        super.refreshData(groups);
    }

    @Override
    public StanjeCategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stanje_na_cestama_list_item_group, parent,false);
        return new StanjeCategoryViewHolder(view);
    }

    @Override
    public StanjeDetailsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stanje_na_cestama_list_item_child, parent,false);
        return new StanjeDetailsViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(StanjeCategoryViewHolder holder, int flatPosition, ExpandableGroup group)
    {
        // The cast throws ClassCastException if refreshData was given any other ExpandableGroup
        // type.
        holder.bind((StanjaByCategoryListModel)group);
    }

    @Override
    public void onBindChildViewHolder(StanjeDetailsViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex)
    {
        // The child row is filled from the group model itself, not from a separate child object.
        holder.bind((StanjaByCategoryListModel)group);
    }

    public class StanjeCategoryViewHolder extends GroupViewHolder
    {
        @BindView(R.id.iv_categoryImage)
        ImageView iv_categoryImage;
        @BindView(R.id.tv_categoryName)
        TextView tv_categoryName;
        @BindView(R.id.iv_categoryGroupIndicator)
        ImageView iv_categoryGroupIndicator;

        public StanjeCategoryViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StanjaByCategoryListModel model)
        {
            // getIconResourceId must be a valid drawable id, or ContextCompat.getDrawable throws
            // Resources.NotFoundException.
            iv_categoryImage.setImageDrawable(ContextCompat.getDrawable(context, model.getCategory().getIconResourceId()));
            tv_categoryName.setText(model.getCategory().getName());
            // The selected state mirrors isExpanded, so the indicator's look can follow whether
            // the group is open.
            iv_categoryGroupIndicator.setSelected(model.isExpanded());
        }
    }

    public class StanjeDetailsViewHolder extends ChildViewHolder
    {
        @BindView(R.id.tv_categoryDetails)
        TextView tv_categoryDetails;
        @BindView(R.id.tv_categoryLastUpdated)
        TextView tv_lastUpdated;

        public StanjeDetailsViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StanjaByCategoryListModel model)
        {
            // Only element 0 of getItems is shown, and an empty list makes get(0) throw
            // IndexOutOfBoundsException. SPANNABLE keeps the parsed HTML spans in the text buffer.
            tv_categoryDetails.setText(Html.fromHtml(model.getItems().get(0)), TextView.BufferType.SPANNABLE);

            if (model.getLastUpdatedAt() != null)
            {
                // getDate and getTime fill the placeholders of the string resource in that order.
                String lastUpdated = context.getString(R.string.stanja_list_last_updated, model.getDate(), model.getTime());
                tv_lastUpdated.setText(lastUpdated);
            }
            else
            {
                // Clearing is needed because holders are recycled. Without it, a row with no
                // timestamp would keep the text of an earlier bound row.
                tv_lastUpdated.setText(null);
            }
        }
    }
}
