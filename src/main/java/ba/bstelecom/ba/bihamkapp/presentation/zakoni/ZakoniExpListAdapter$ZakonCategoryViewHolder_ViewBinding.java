/*
 * Finds the category name text and the group indicator image inside a group row and stores them in
 * a ZakonCategoryViewHolder; unbind clears them again. The '$' in the name matches the nested
 * holder's binary class name, which is the name ButterKnife.bind looks up when the holder
 * constructor calls it. Because the target is nulled on the first unbind, a second call throws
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

public class ZakoniExpListAdapter$ZakonCategoryViewHolder_ViewBinding implements Unbinder {
    private ZakoniExpListAdapter.ZakonCategoryViewHolder target;

    @UiThread
    public ZakoniExpListAdapter$ZakonCategoryViewHolder_ViewBinding(ZakoniExpListAdapter.ZakonCategoryViewHolder target, View source) {
        this.target = target;

        target.tv_zakonCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_zakon_category_name, "field 'tv_zakonCategoryName'", TextView.class);
        target.iv_zakonCategoryGroupIndicator = Utils.findRequiredViewAsType(source, R.id.iv_zakon_category_group_indicator, "field 'iv_zakonCategoryGroupIndicator'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZakoniExpListAdapter.ZakonCategoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_zakonCategoryName = null;
        target.iv_zakonCategoryGroupIndicator = null;
    }
}
