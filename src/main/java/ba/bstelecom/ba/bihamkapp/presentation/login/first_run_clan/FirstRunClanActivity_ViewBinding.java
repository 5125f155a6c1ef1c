/*
 * Looks up nine views of FirstRunClanActivity by resource id and stores each one in the matching
 * activity field, then clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, so it has to run after the activity's content view is set. Each lookup
 * fails right away with an exception naming the field in quotes if the id is missing from the
 * layout or the view has another class. unbind may run only once per binding.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import ba.bstelecom.ba.bihamkapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FirstRunClanActivity_ViewBinding implements Unbinder {
  private FirstRunClanActivity target;

  public FirstRunClanActivity_ViewBinding(FirstRunClanActivity target) {
    // The decor view holds the whole window, so the lookups only succeed once setContentView has
    // added the layout to it.
    this(target, target.getWindow().getDecorView());
  }

  public FirstRunClanActivity_ViewBinding(FirstRunClanActivity target, View source) {
    this.target = target;

    // The date-of-birth and member-number inputs each come as a layout and edit-text pair; the
    // layout is kept for showing errors and the edit text for reading input.
    target.pb_login = Utils.findRequiredViewAsType(source, R.id.pb_login_clan, "field 'pb_login'", ProgressBar.class);
    target.til_dateOfBirth = Utils.findRequiredViewAsType(source, R.id.til_date_of_birth_clan, "field 'til_dateOfBirth'", TextInputLayout.class);
    target.tiet_dateOfBirth = Utils.findRequiredViewAsType(source, R.id.tiet_date_of_birth_clan, "field 'tiet_dateOfBirth'", TextInputEditText.class);
    target.til_dateOfBirth2 = Utils.findRequiredViewAsType(source, R.id.til_date_of_birth_clan2, "field 'til_dateOfBirth2'", TextInputLayout.class);
    target.tiet_dateOfBirth2 = Utils.findRequiredViewAsType(source, R.id.tiet_date_of_birth_clan2, "field 'tiet_dateOfBirth2'", TextInputEditText.class);
    target.til_memberNo = Utils.findRequiredViewAsType(source, R.id.til_member_number_clan, "field 'til_memberNo'", TextInputLayout.class);
    target.tiet_memberNo = Utils.findRequiredViewAsType(source, R.id.tiet_member_number_clan, "field 'tiet_memberNo'", TextInputEditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login_clan, "field 'bt_login'", Button.class);
    target.checkBoxBtn = Utils.findRequiredViewAsType(source, R.id.checkbox_button, "field 'checkBoxBtn'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FirstRunClanActivity target = this.target;
    // target is set to null on the first call, so a second unbind reaches this throw instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be collected with the window even if the activity
    // object lives on.
    target.pb_login = null;
    target.til_dateOfBirth = null;
    target.tiet_dateOfBirth = null;
    target.til_dateOfBirth2 = null;
    target.tiet_dateOfBirth2 = null;
    target.til_memberNo = null;
    target.tiet_memberNo = null;
    target.bt_login = null;
    target.checkBoxBtn = null;
  }
}
