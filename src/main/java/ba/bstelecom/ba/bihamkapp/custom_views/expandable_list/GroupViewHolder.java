/*
 * Listens for clicks on the whole row and forwards the holder's current adapter position to the
 * listener that the adapter sets, so the adapter can toggle that group.
 */
package ba.bstelecom.ba.bihamkapp.custom_views.expandable_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group row; a click on the row expands or collapses the group.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    private OnGroupClickListener onGroupClickListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION occurs while the row is being removed or its data awaits layout, so such
        // clicks are dropped.
        if (onGroupClickListener != null && position != RecyclerView.NO_POSITION) {
            onGroupClickListener.onGroupClick(position);
        }
    }
}
