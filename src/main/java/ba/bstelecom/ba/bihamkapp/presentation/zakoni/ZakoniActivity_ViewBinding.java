/*
 * Fills ZakoniActivity's three @BindView fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup casts to the declared
 * type and fails if the id is missing or the view is of another type.
 */
package ba.bstelecom.ba.bihamkapp.presentation.zakoni;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZakoniActivity_ViewBinding implements Unbinder {
    private ZakoniActivity target;

    @UiThread
    public ZakoniActivity_ViewBinding(ZakoniActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZakoniActivity_ViewBinding(ZakoniActivity target, View source) {
        this.target = target;

        target.rv_zakoni = Utils.findRequiredViewAsType(source, R.id.rv_zakoni, "field 'rv_zakoni'", RecyclerView.class);
        target.pb_zakoniLoading = Utils.findRequiredViewAsType(source, R.id.pb_zakoni_loading, "field 'pb_zakoniLoading'", ProgressBar.class);
        target.tv_zakoniEmpty = Utils.findRequiredViewAsType(source, R.id.tv_zakoni_empty, "field 'tv_zakoniEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        ZakoniActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_zakoni = null;
        target.pb_zakoniLoading = null;
        target.tv_zakoniEmpty = null;
    }
}
