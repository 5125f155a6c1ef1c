/*
 * Binds and clears the progress bar field of a LoaderViewHolder: the constructor looks the view up
 * by id and throws if it is missing or not a ProgressBar, and unbind nulls the field and may run
 * only once.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.view.View;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoaderViewHolder_ViewBinding implements Unbinder {
  private LoaderViewHolder target;

  public LoaderViewHolder_ViewBinding(LoaderViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
