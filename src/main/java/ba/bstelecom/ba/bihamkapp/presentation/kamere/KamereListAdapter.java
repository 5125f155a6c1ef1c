/*
 * Turns the camera list into list rows, each showing the camera's title next to a fixed pin icon.
 * The caller's list is held by reference, so getCount and getView always read its current
 * contents.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kamere;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import java.util.ArrayList;

public class KamereListAdapter extends BaseAdapter {

    private final Activity context;
    private final ArrayList<KamereRowItem> listaKamera;

    public KamereListAdapter(Activity context, ArrayList<KamereRowItem> listaKamera) {
        this.context = context;
        this.listaKamera = listaKamera;
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so rows added to it show up on the next
        // layout pass.
        return listaKamera.size();
    }

    @Override
    public Object getItem(int position) {
        return listaKamera.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the two child views of a row. It is stored as the row's tag so that recycled rows
     * skip the findViewById lookups.
     */
    static class ViewHolder {
        public ImageView image;
        public TextView text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // When no recycled view is given, a new row is inflated with no parent. Otherwise
        // convertView is reused, and its tag already holds a ViewHolder.
        if(convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.kamere_list_item, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.ivKamereListItem);
            viewHolder.text = (TextView) view.findViewById(R.id.tvKamereListTitle);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        KamereRowItem rowItem = (KamereRowItem) getItem(position);
        holder.text.setText(rowItem.getTitle());
        // Every row gets the same drawable, and only the text depends on the position.
        holder.image.setImageResource(R.drawable.ic_pin_kamere_active);
        return view;
    }

}
