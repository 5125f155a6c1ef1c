/*
 * Shows a full-width popup of map categories, each with a checkbox, plus a select-all checkbox,
 * and forwards each user tap to a StanjaCategoriesPopupWindowListener. A running count of checked
 * categories is rebuilt on refresh and adjusted on item clicks. It is compared with the adapter's
 * item count to tick or untick select-all. Select-all taps arrive through onClick and push the new
 * state into the adapter.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.filter_popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.map.model.StanjeCategoryMapModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class StanjaCategoriesPopupWindow
        extends PopupWindow
        implements StanjaCategoryAdapter.StanjeCategoryItemListener, View.OnClickListener {

    @BindView(R.id.rv_stanje_filters)
    RecyclerView rv_stanjeCategories;

    @BindView(R.id.cb_stanje_oznaci_sve)
    CheckBox cb_oznaciSve;


    private StanjaCategoryAdapter stanjaCategoriesAdapter;
    private StanjaCategoriesPopupWindowListener listener;

    private int checked;

    public StanjaCategoriesPopupWindow(Context context, StanjaCategoriesPopupWindowListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.stanje_na_cestama_map_filter_popup, null);

        // Must precede setViews, since the bound fields stay null until this fills them.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setViews(context);
        this.listener = listener;
    }

    private void setViews(Context context) {
        rv_stanjeCategories.setLayoutManager(new LinearLayoutManager(context));
        rv_stanjeCategories.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv_stanjeCategories.setItemAnimator(new DefaultItemAnimator());
        stanjaCategoriesAdapter = new StanjaCategoryAdapter(this);
        rv_stanjeCategories.setAdapter(stanjaCategoriesAdapter);

        cb_oznaciSve.setChecked(true);

        // A click listener fires only on user taps, so the setChecked calls made in this class
        // never loop back into onClick.
        cb_oznaciSve.setOnClickListener(this);
    }

    public void refreshStanjaCategoriesData(List<StanjeCategoryMapModel> categories) {
        resetCheckedState(categories);
        // With 4 categories, 4 checked gives true and 3 gives false; an empty list gives 0 <= 0,
        // so the box is ticked.
        cb_oznaciSve.setChecked(categories.size() <= checked);
        // false keeps each category's own checked state rather than forcing them all to match the
        // box.
        stanjaCategoriesAdapter.replaceData(categories, cb_oznaciSve.isChecked(), false);
    }

    private void resetCheckedState(List<StanjeCategoryMapModel> categories) {
        checked = 0;
        for (StanjeCategoryMapModel category : categories) {
            if (category.isChecked())
                checked++;
        }
    }

    @Override
    public void onStanjeCategoryChecked(StanjeCategoryMapModel category) {
        listener.onStanjeCategoryChecked(category);
        // The row has already stored the new state on the model, so a check adds one and an
        // uncheck subtracts one.
        checked += category.isChecked() ? 1 : -1;
        checkIfAllCheckedNeedsToChange();
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled by the time onClick runs.
        listener.onAllChecked(cb_oznaciSve.isChecked());
        checked = cb_oznaciSve.isChecked() ? stanjaCategoriesAdapter.getDataCount() : 0;
        // true makes the adapter rebind all rows, forced to this value, when its stored value
        // differs.
        stanjaCategoriesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), true);
    }

    private boolean allChecked() {
        return stanjaCategoriesAdapter.getDataCount() <= checked;
    }

    // Keeps the "select all" checkbox in sync with the individual category checkboxes
    private void checkIfAllCheckedNeedsToChange() {
        // Example: with 3 categories all checked, unchecking one drops the count to 2, so the box
        // flips off; passing false stops the adapter from rebinding and leaves the other two
        // checked.
        if (cb_oznaciSve.isChecked() != allChecked()) {
            cb_oznaciSve.setChecked(!cb_oznaciSve.isChecked());
            stanjaCategoriesAdapter.updateAllChecked(cb_oznaciSve.isChecked(), false);
        }
    }

    public interface StanjaCategoriesPopupWindowListener {
        void onStanjeCategoryChecked(StanjeCategoryMapModel category);

        void onAllChecked(boolean checked);
    }
}
