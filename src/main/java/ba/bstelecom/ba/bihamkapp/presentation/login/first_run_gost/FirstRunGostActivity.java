/*
 * Guest sign-up screen with first-name, last-name, email and phone fields and a checkbox. onCreate
 * sets the layout, binds the views, builds the Rx validation streams and then attaches the
 * presenter. Each field gets a debounced stream that shows or clears its error, and a second
 * stream without debounce feeds a combined check. That check enables the login button only when
 * all four fields are valid and the box is checked. A click passes the four texts to the
 * presenter, which reports back through the view methods. onDestroy disposes every stream and
 * detaches the presenter.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_gost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.FirstRunGostComponent;
import ba.bstelecom.ba.bihamkapp.presentation.base.BaseInjectingActivity;
import ba.bstelecom.ba.bihamkapp.utils.Globals;
import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.norvevik.f.analytics.ExtensionAnalytics;

public class FirstRunGostActivity extends BaseInjectingActivity<FirstRunGostComponent> implements FirstRunGostContract.View {

    /**
     * Bound fields are non-private so that the view binding can assign them directly.
     */
    @BindView(R.id.pb_login_gost)
    ProgressBar pb_login;
    @BindView(R.id.til_firstname_gost)
    TextInputLayout til_first_name;
    @BindView(R.id.tiet_firstname_gost)
    TextInputEditText tiet_firstName;
    @BindView(R.id.til_lastname_gost)
    TextInputLayout til_last_name;
    @BindView(R.id.tiet_lastname_gost)
    TextInputEditText tiet_lastName;
    @BindView(R.id.til_email_gost)
    TextInputLayout til_email;
    @BindView(R.id.tiet_email_gost)
    TextInputEditText tiet_email;
    @BindView(R.id.til_phone_gost)
    TextInputLayout til_phone;
    @BindView(R.id.tiet_phone_gost)
    TextInputEditText tiet_phone;
    @BindView(R.id.bt_login_gost)
    Button bt_login;
    @BindView(R.id.checkbox_button)
    CheckBox checkBoxBtn;

    /**
     * Filled by FirstRunGostActivity_MembersInjector through the component's inject call; also
     * non-private so the injector can write them.
     */
    @Inject
    FirstRunGostContract.Presenter presenter;
    @Inject
    CompositeDisposable compositeDisposable;
    /**
     * Set in onCreate and used later by loginSuccessful.
     */
    private ExtensionAnalytics mFirebaseAnalytics;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FirstRunGostActivity.class);
    }

    @Override
    public FirstRunGostComponent createComponent() {
        // Builds a new FirstRunGost subcomponent from the application component on every call.
        return getApplicationComponent()
                .plusFirstRunGostComponent()
                .build();
    }

    @Override
    public void inject(FirstRunGostComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_run_gost_activity);

        mFirebaseAnalytics = ExtensionAnalytics.getInstance(this);
        // The is_Clan user property is set to NE each time this screen is created.
        mFirebaseAnalytics.setUserProperty("is_Clan", "NE");

        // Binding has to follow setContentView, because it looks the views up in the layout, and
        // it has to precede setViews, which uses the bound fields.
        ButterKnife.bind(this);
        setViews();

        // Attached last, after every view and stream exists, so the presenter always has a view by
        // the time a click can call login.
        presenter.attach(this);
    }

    private void setViews() {
        // Starts with progress hidden and everything enabled; the combined validity stream below
        // then sets the button to its real state as soon as it is subscribed.
        showLoginInProgress(false);
        setLeftDrawables();

        // Waits 500 ms after the last keystroke, on the main thread. skip(1) drops the first value
        // that gets through the debounce, which on an untouched field is its initial empty text,
        // so no error shows when the screen opens. distinctUntilChanged then updates the error
        // only when validity flips.
        compositeDisposable.add(RxTextView.textChanges(tiet_firstName)
                                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).skip(1)
                                        .map(ValidatorUtils::isEmpty)
                                        .map(isEmpty -> !isEmpty)
                                        .distinctUntilChanged()
                                        .subscribe(valid -> {
                                            // Turning error mode off also removes the space
                                            // reserved for the error text, not just the message.
                                            til_first_name.setErrorEnabled(!valid);
                                            til_first_name.setError(valid ? null : getString(R.string.field_empty_message));
                                        }));

        compositeDisposable.add(RxTextView.textChanges(tiet_lastName)
                                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).skip(1)
                                        .map(ValidatorUtils::isEmpty)
                                        .map(isEmpty -> !isEmpty)
                                        .distinctUntilChanged()
                                        .subscribe(valid -> {
                                            til_last_name.setErrorEnabled(!valid);
                                            til_last_name.setError(valid ? null : getString(R.string.field_empty_message));
                                        }));

        // Uses the email check and its own message; the empty-text mapping used for the names is
        // not needed because isValidEmail already returns validity.
        compositeDisposable.add(RxTextView.textChanges(tiet_email)
                                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).skip(1)
                                        .map(ValidatorUtils::isValidEmail)
                                        .distinctUntilChanged()
                                        .subscribe(valid -> {
                                            til_email.setErrorEnabled(!valid);
                                            til_email.setError(valid ? null : getString(R.string.mail_invalid_message));
                                        }));

        // Same pattern for the phone, judged by isPhoneValid.
        compositeDisposable.add(RxTextView.textChanges(tiet_phone)
                                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).skip(1)
                                        .map(ValidatorUtils::isPhoneValid)
                                        .distinctUntilChanged()
                                        .subscribe(valid -> {
                                            til_phone.setErrorEnabled(!valid);
                                            til_phone.setError(valid ? null : getString(R.string.phone_invalid_message));
                                        }));

        // A second stream on the same field, without debounce or skip, so the button state follows
        // every keystroke while the error text stays delayed.
        Observable<Boolean> validFirstnameObservable = RxTextView.textChanges(tiet_firstName)
                .map(ValidatorUtils::isEmpty)
                .map(isEmpty -> !isEmpty)
                .distinctUntilChanged();
        Observable<Boolean> validLastnameObservable = RxTextView.textChanges(tiet_lastName)
                .map(ValidatorUtils::isEmpty)
                .map(isEmpty -> !isEmpty)
                .distinctUntilChanged();

        Observable<Boolean> validEmailObservable = RxTextView.textChanges(tiet_email)
                .map(ValidatorUtils::isValidEmail)
                .distinctUntilChanged();
        Observable<Boolean> validPhoneObservable = RxTextView.textChanges(tiet_phone)
                .map(ValidatorUtils::isPhoneValid)
                .distinctUntilChanged();
        // The emitted flag is ignored and the checkbox state is read directly from the view;
        // distinctUntilChanged passes on only real changes.
        Observable<Boolean> checkboxObservable = RxCompoundButton.checkedChanges(checkBoxBtn)
                .map(isChecked -> checkBoxBtn.isChecked())
                .distinctUntilChanged();

        // combineLatest emits only once every source has emitted, and each text and checkbox
        // stream emits its current value on subscription, so a value comes at once. For example,
        // four valid fields with the box unchecked give true, true, true, true, false, which
        // combine to false and keep the button disabled.
        compositeDisposable.add(Observable.combineLatest(validFirstnameObservable,
                                                         validLastnameObservable,
                                                         validEmailObservable,
                                                         validPhoneObservable,
                                                         checkboxObservable,
                                                         (firstname, lastname, email, phone, checkbox) -> firstname && lastname && email && phone && checkbox)
                .distinctUntilChanged()
                .subscribe(b -> bt_login.setEnabled(b))
        );

        // The four texts are read when the click happens and passed as first name, last name,
        // email, phone. Clicks only arrive while the button is enabled.
        compositeDisposable.add(RxView.clicks(bt_login).subscribe(o -> presenter.login(tiet_firstName.getText().toString(), tiet_lastName.getText().toString(), tiet_email.getText().toString(), tiet_phone.getText().toString())));
    }

    /**
     * Puts an icon at the start of each field; the last-name field gets its own drawable from a
     * second lookup of the same resource instead of sharing dAccount.
     */
    private void setLeftDrawables() {
        Drawable dAccount = AppCompatResources.getDrawable(this, R.drawable.ic_ime_i_prezime);
        Drawable dEmail = AppCompatResources.getDrawable(this, R.drawable.ic_e_mail);
        Drawable dPhone = AppCompatResources.getDrawable(this, R.drawable.ic_broj_mobitela);

        tiet_firstName.setCompoundDrawablesWithIntrinsicBounds(dAccount, null, null, null);
        tiet_lastName.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_ime_i_prezime), null, null, null);
        tiet_email.setCompoundDrawablesWithIntrinsicBounds(dEmail, null, null, null);
        tiet_phone.setCompoundDrawablesWithIntrinsicBounds(dPhone, null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every stream created in setViews; detach then clears the presenter's own work
        // and its reference to this view.
        compositeDisposable.clear();
        presenter.detach();
    }

    @Override
    public void showLoginInProgress(boolean show) {
        pb_login.setVisibility(show ? View.VISIBLE : View.GONE);
        tiet_firstName.setEnabled(!show);
        tiet_lastName.setEnabled(!show);
        tiet_email.setEnabled(!show);
        tiet_phone.setEnabled(!show);
        bt_login.setEnabled(!show);
    }

    @Override
    public void loginSuccessful() {
        Globals.sendAnalyticsSelectContent(mFirebaseAnalytics, "Gost logged in", getApplicationContext());
        startActivity(FRMarketingGostActivity.getCallingIntent(this));
        // finishAffinity closes this activity and the ones below it in the task, so going back
        // from the marketing screen does not return to this form.
        finishAffinity();
    }

    @Override
    public void showNetworkError() {
        Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
    }

    @Override
    public void showLoginError() {
        // Takes no message, so every login failure shows the same loginFailed text.
        Globals.getErrorDialog(this, getString(R.string.loginFailed)).show();
    }

    public void viewGDPRGost(View view) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("UVJETI KORIŠTENJA");
        builder1.setMessage(getString(R.string.gdprText));
        builder1.setPositiveButton("U redu", null);
        // builder.show already creates and displays the dialog. The message TextView only exists
        // after that, which is why it is looked up here.
        AlertDialog alert = builder1.show();
        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
        // setJustificationMode exists only from API 26 on, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= 26) {messageText.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);}
        alert.show();
    }
}
