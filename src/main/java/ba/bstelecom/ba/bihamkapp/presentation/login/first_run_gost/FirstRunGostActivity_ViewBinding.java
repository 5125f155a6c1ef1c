/*
 * Butter Knife binding that fills the guest first-run screen's view fields from the layout and
 * clears them again. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any given root. unbind must follow a successful bind and may run
 * only once.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FirstRunGostActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null on unbind, which also marks the
   * binding as already cleared.
   */
  private FirstRunGostActivity target;

  public FirstRunGostActivity_ViewBinding(FirstRunGostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstRunGostActivity_ViewBinding(FirstRunGostActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.pb_login = Utils.findRequiredViewAsType(source, R.id.pb_login_gost, "field 'pb_login'", ProgressBar.class);
    target.til_first_name = Utils.findRequiredViewAsType(source, R.id.til_firstname_gost, "field 'til_first_name'", TextInputLayout.class);
    target.tiet_firstName = Utils.findRequiredViewAsType(source, R.id.tiet_firstname_gost, "field 'tiet_firstName'", TextInputEditText.class);
    target.til_last_name = Utils.findRequiredViewAsType(source, R.id.til_lastname_gost, "field 'til_last_name'", TextInputLayout.class);
    target.tiet_lastName = Utils.findRequiredViewAsType(source, R.id.tiet_lastname_gost, "field 'tiet_lastName'", TextInputEditText.class);
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email_gost, "field 'til_email'", TextInputLayout.class);
    target.tiet_email = Utils.findRequiredViewAsType(source, R.id.tiet_email_gost, "field 'tiet_email'", TextInputEditText.class);
    target.til_phone = Utils.findRequiredViewAsType(source, R.id.til_phone_gost, "field 'til_phone'", TextInputLayout.class);
    target.tiet_phone = Utils.findRequiredViewAsType(source, R.id.tiet_phone_gost, "field 'tiet_phone'", TextInputEditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login_gost, "field 'bt_login'", Button.class);
    target.checkBoxBtn = Utils.findRequiredViewAsType(source, R.id.checkbox_button, "field 'checkBoxBtn'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FirstRunGostActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references, so the activity no longer holds these
    // views after unbind.
    target.pb_login = null;
    target.til_first_name = null;
    target.tiet_firstName = null;
    target.til_last_name = null;
    target.tiet_lastName = null;
    target.til_email = null;
    target.tiet_email = null;
    target.til_phone = null;
    target.tiet_phone = null;
    target.bt_login = null;
    target.checkBoxBtn = null;
  }
}
