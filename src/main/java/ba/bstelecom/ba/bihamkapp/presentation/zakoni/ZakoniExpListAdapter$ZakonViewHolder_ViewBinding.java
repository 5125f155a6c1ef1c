/*
 * Finds the title text and the download icon in a child row and assigns them to a ZakonViewHolder.
 * The holder constructor runs this before it attaches its click listener to the icon, so the icon
 * field is already set. unbind nulls the target first, so calling it a second time throws
 * IllegalStateException.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZakoniExpListAdapter$ZakonViewHolder_ViewBinding implements Unbinder {
    private ZakoniExpListAdapter.ZakonViewHolder target;

    @UiThread
    public ZakoniExpListAdapter$ZakonViewHolder_ViewBinding(ZakoniExpListAdapter.ZakonViewHolder target, View source) {
        this.target = target;

        target.tv_zakonTitle = Utils.findRequiredViewAsType(source, R.id.tv_zakon_title, "field 'tv_zakonTitle'", TextView.class);
        target.iv_zakonDownloadIcon = Utils.findRequiredViewAsType(source, R.id.iv_zakon_download_icon, "field 'iv_zakonDownloadIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZakoniExpListAdapter.ZakonViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_zakonTitle = null;
        target.iv_zakonDownloadIcon = null;
    }
}
