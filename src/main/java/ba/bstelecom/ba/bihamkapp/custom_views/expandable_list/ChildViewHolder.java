package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row of an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclass this for child row views; it adds no behavior.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
