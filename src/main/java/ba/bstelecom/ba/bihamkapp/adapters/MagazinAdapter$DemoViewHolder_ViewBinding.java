/*
 * Connects the six view fields of a magazine row holder to the views in its row, and later
 * releases them. The constructor looks each one up by id in the source view, and
 * findRequiredViewAsType throws if a view is missing or is not the expected TextView or ImageView
 * type. unbind drops its target first, so a second call throws instead of clearing twice, then
 * nulls every field so the holder no longer refers to the row's views.
 */
package ba.bstelecom.ba.bihamkapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MagazinAdapter$DemoViewHolder_ViewBinding implements Unbinder {
  private MagazinAdapter.DemoViewHolder target;

  public MagazinAdapter$DemoViewHolder_ViewBinding(MagazinAdapter.DemoViewHolder target, View source) {
    this.target = target;

    target.mNaslovView = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'mNaslovView'", TextView.class);
    target.mVrijeme = Utils.findRequiredViewAsType(source, R.id.tvVrijemeAktuelnost, "field 'mVrijeme'", TextView.class);
    target.mSlikaAktuelnost = Utils.findRequiredViewAsType(source, R.id.ivAktuelnost, "field 'mSlikaAktuelnost'", ImageView.class);
    target.mOpis = Utils.findRequiredViewAsType(source, R.id.tvArticleOpis, "field 'mOpis'", TextView.class);
    target.mUrlSlike = Utils.findRequiredViewAsType(source, R.id.tvUrlSlike, "field 'mUrlSlike'", TextView.class);
    target.mNewsItemId = Utils.findRequiredViewAsType(source, R.id.tvNewsItemId, "field 'mNewsItemId'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazinAdapter.DemoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNaslovView = null;
    target.mVrijeme = null;
    target.mSlikaAktuelnost = null;
    target.mOpis = null;
    target.mUrlSlike = null;
    target.mNewsItemId = null;
  }
}
