/*
 * Butter Knife binding that assigns the activity's RecyclerView from the layout and clears it on
 * unbind; MagazinActivity binds it only after its data has loaded.
 */
package ba.bstelecom.ba.bihamkapp.presentation.magazin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MagazinActivity_ViewBinding implements Unbinder {
  private MagazinActivity target;

  public MagazinActivity_ViewBinding(MagazinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MagazinActivity_ViewBinding(MagazinActivity target, View source) {
    this.target = target;

    // Throws if the recyclerview id is missing from the decor view or the view found is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MagazinActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
