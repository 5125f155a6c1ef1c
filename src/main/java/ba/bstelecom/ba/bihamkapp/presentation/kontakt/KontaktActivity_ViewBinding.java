/*
 * Binds KontaktActivity's twelve view fields: the constructor looks up each id in a source view
 * and assigns it after a type check, and unbind sets all of them back to null so the activity no
 * longer holds its views. unbind can run only once per binding.
 */
package ba.bstelecom.ba.bihamkapp.presentation.kontakt;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class KontaktActivity_ViewBinding implements Unbinder {
  private KontaktActivity target;

  public KontaktActivity_ViewBinding(KontaktActivity target) {
    // Without an explicit source view, lookups start at the window's decor view, so the content
    // view must already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public KontaktActivity_ViewBinding(KontaktActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view found has a different type, so a layout mismatch fails at bind time
    // rather than later at use.
    target.pb_loadingUserData = Utils.findRequiredViewAsType(source, R.id.pb_loading_data, "field 'pb_loadingUserData'", ProgressBar.class);
    target.tv_kontaktBihNumber = Utils.findRequiredViewAsType(source, R.id.kontakt_bih_number, "field 'tv_kontaktBihNumber'", TextView.class);
    target.tv_kontaktInoNumber = Utils.findRequiredViewAsType(source, R.id.kontakt_ino_number, "field 'tv_kontaktInoNumber'", TextView.class);
    target.tiet_name = Utils.findRequiredViewAsType(source, R.id.tiet_name, "field 'tiet_name'", TextInputEditText.class);
    target.tiet_email = Utils.findRequiredViewAsType(source, R.id.tiet_email, "field 'tiet_email'", TextInputEditText.class);
    target.tiet_memberNumber = Utils.findRequiredViewAsType(source, R.id.tiet_membe_number, "field 'tiet_memberNumber'", TextInputEditText.class);
    target.sp_sektor = Utils.findRequiredViewAsType(source, R.id.sp_sektor, "field 'sp_sektor'", Spinner.class);
    target.tiet_subject = Utils.findRequiredViewAsType(source, R.id.tiet_subject, "field 'tiet_subject'", TextInputEditText.class);
    target.tiet_message = Utils.findRequiredViewAsType(source, R.id.tiet_message, "field 'tiet_message'", TextInputEditText.class);
    target.cb_sendToSender = Utils.findRequiredViewAsType(source, R.id.cb_send_to_sender, "field 'cb_sendToSender'", CheckBox.class);
    target.bt_sendMail = Utils.findRequiredViewAsType(source, R.id.bt_send_mail, "field 'bt_sendMail'", Button.class);
    target.pb_sendingMail = Utils.findRequiredViewAsType(source, R.id.pb_sending_mail, "field 'pb_sendingMail'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    KontaktActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding itself stops referencing the activity.
    this.target = null;

    target.pb_loadingUserData = null;
    target.tv_kontaktBihNumber = null;
    target.tv_kontaktInoNumber = null;
    target.tiet_name = null;
    target.tiet_email = null;
    target.tiet_memberNumber = null;
    target.sp_sektor = null;
    target.tiet_subject = null;
    target.tiet_message = null;
    target.cb_sendToSender = null;
    target.bt_sendMail = null;
    target.pb_sendingMail = null;
  }
}
