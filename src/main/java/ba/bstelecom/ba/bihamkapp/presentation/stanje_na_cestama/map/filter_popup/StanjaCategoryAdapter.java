/*
 * Supplies the category rows of the filter popup, binding each category model to a name label and
 * checkbox. A row tap writes the checkbox state into the model and tells the listener. Two flags
 * decide how rows are bound. When shouldBeTheSame is set, binding overwrites each model's checked
 * state with allChecked, so a data-set refresh makes every row match select-all; otherwise rows
 * keep their own state.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.filter_popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class StanjaCategoryAdapter extends RecyclerView.Adapter<StanjaCategoryAdapter.StanjeCategoryViewHolder> {

    private StanjeCategoryItemListener listener;
    /**
     * Holds the same model objects the caller passed in, so the setChecked calls here change the
     * caller's models too.
     */
    private List<StanjeCategoryMapModel> categories = new ArrayList<>();
    private boolean allChecked;
    private boolean shouldBeTheSame;

    public StanjaCategoryAdapter(StanjeCategoryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public StanjeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stanje_na_cestama_map_filter_popup_item, parent, false);
        return new StanjaCategoryAdapter.StanjeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StanjeCategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return categories.size();
    }

    public void replaceData(List<StanjeCategoryMapModel> categories, boolean allChecked, boolean shouldBeTheSame) {
        this.categories.clear();
        this.categories.addAll(categories);

        this.allChecked = allChecked;
        this.shouldBeTheSame = shouldBeTheSame;

        // The previous list may have been non-empty, so the whole data set is announced as changed.
        notifyDataSetChanged();
    }

    public void updateAllChecked(boolean allChecked, boolean shouldBeTheSame) {
        // A rebind is requested only when the value changes and rows should be forced:
        // updateAllChecked(true, true) after allChecked was false refreshes every row, while any
        // call with false only stores the flags.
        boolean dataChanged = this.allChecked != allChecked;
        this.allChecked = allChecked;
        this.shouldBeTheSame = shouldBeTheSame;

        if (dataChanged && shouldBeTheSame) {
            notifyDataSetChanged();
        }
    }

    interface StanjeCategoryItemListener {
        void onStanjeCategoryChecked(StanjeCategoryMapModel category);
    }

    class StanjeCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_stanje_filter_text)
        TextView tv_name;
        @BindView(R.id.cb_stanje_oznaci)
        CheckBox cb_oznaci;

        public StanjeCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(StanjeCategoryMapModel category) {
            tv_name.setText(category.getName());
            // Forcing happens at bind time, so rows scrolled into view later are also brought to
            // allChecked until the flag is cleared.
            if (shouldBeTheSame && category.isChecked() != allChecked) {
                category.setChecked(allChecked);
            }
            cb_oznaci.setChecked(category.isChecked());
            // Set on every bind because recycled holders serve different positions; onClick looks
            // the model up by current position.
            cb_oznaci.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            StanjeCategoryMapModel category = categories.get(getAdapterPosition());
            category.setChecked(cb_oznaci.isChecked());
            // Clearing the flag stops later rebinds from overwriting this individual choice with
            // allChecked.
            shouldBeTheSame = false;
            listener.onStanjeCategoryChecked(category);
        }
    }
}
