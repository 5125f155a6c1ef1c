package ba.bstelecom.ba.bihamkapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are the items plus, while loading, one footer row with a progress bar.
 * Subclasses create and bind the item rows.
 */
public abstract class FooterLoaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int VIEWTYPE_ITEM = 1;
    protected static final int VIEWTYPE_LOADER = 2;
    /**
     * Stable id of the footer row; item ids are expected to be non-negative.
     */
    private static final long LOADER_ID = -1L;

    protected List<T> mItems = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected boolean mShowLoader;

    public FooterLoaderAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so the caller may keep adding to it.
     */
    public void setItems(List<T> items) {
        // The list is not copied; later edits to it show only after the next notify, such as from
        // showLoading.
        mItems = items;
        notifyDataSetChanged();
    }

    public void showLoading(boolean show) {
        mShowLoader = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer adds one row, and only while mShowLoader is set.
        return mItems.size() + (mShowLoader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the last item is the footer; getItemCount reaches that position only
        // while the loader shows.
        return position == mItems.size() ? VIEWTYPE_LOADER : VIEWTYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position == mItems.size() ? LOADER_ID : getYourItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            return new LoaderViewHolder(mInflater.inflate(R.layout.footer_loader_item, parent, false));
        }
        return getYourItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind; item holders go to the subclass with a position
        // that is also the item's index in mItems.
        if (!(holder instanceof LoaderViewHolder)) {
            bindYourViewHolder(holder, position);
        }
    }

    public abstract long getYourItemId(int position);

    public abstract RecyclerView.ViewHolder getYourItemViewHolder(ViewGroup parent);

    public abstract void bindYourViewHolder(RecyclerView.ViewHolder holder, int position);
}
