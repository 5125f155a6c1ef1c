package ba.bstelecom.ba.bihamkapp.custom_views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.adapters.LoaderViewHolder;

/**
 * Scroll listener for a list with a LinearLayoutManager: reports the scroll direction and asks
 * for more items when the list is scrolled down to its last row. It asks once per item count, so
 * a list that did not grow after a load is not asked again, nor while its last row is the
 * loading footer.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * -1 matches no item count, so the first time the end is reached always asks for a load.
     */
    private int loadRequestedAtCount = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            onScrollUp();
        }
        // Only downward scrolls can ask for a load; a dy of 0 comes from layout passes rather than
        // from the user.
        if (dy <= 0) {
            return;
        }
        onScrollDown();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int last = layoutManager.findLastVisibleItemPosition();
        if (itemCount != loadRequestedAtCount && last == itemCount - 1
                && !(recyclerView.findViewHolderForAdapterPosition(last) instanceof LoaderViewHolder)) {
            // For example, with 20 rows it asks once at 20; if the load grows the list to 40, it
            // may ask again at 40.
            loadRequestedAtCount = itemCount;
            onLoadMore();
        }
    }

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onLoadMore();
}
