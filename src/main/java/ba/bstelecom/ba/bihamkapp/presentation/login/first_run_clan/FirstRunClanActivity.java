/*
 * Member login screen: the user enters a member number and a date of birth and ticks a checkbox,
 * and the login button hands both values to the injected presenter. The presenter reports back
 * through the View methods near the end. There are two date fields: the first is read-only and
 * filled from DatePickerSpinnerFragment, and the second is typed through a TextWatcher mask that
 * produces dd.MM.yyyy. text. Only the second field feeds the button state and the login. Every Rx
 * subscription goes into compositeDisposable, which onDestroy clears before detaching the
 * presenter. onCreate binds the views before setViews and attaches the presenter after it.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import ba.bstelecom.ba.bihamkapp.R;
import ba.bstelecom.ba.bihamkapp.di.component.FirstRunClanComponent;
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

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.norvevik.f.analytics.ExtensionAnalytics;

/**
 * Implements two onDateSet callbacks: the four-argument one serves the framework DatePickerDialog,
 * and the three-argument one serves DatePickerSpinnerFragment, whose onAttach requires that
 * interface.
 */
public class FirstRunClanActivity extends BaseInjectingActivity<FirstRunClanComponent> implements FirstRunClanContract.View, DatePickerDialog.OnDateSetListener, DatePickerSpinnerFragment.DatePickerSpinnerListener {

    @Inject
    FirstRunClanContract.Presenter presenter;

    @Inject
    CompositeDisposable compositeDisposable;

    @BindView(R.id.til_date_of_birth_clan)
    TextInputLayout til_dateOfBirth;

    @BindView(R.id.til_date_of_birth_clan2)
    TextInputLayout til_dateOfBirth2;

    @BindView(R.id.tiet_date_of_birth_clan2)
    TextInputEditText tiet_dateOfBirth2;

    @BindView(R.id.til_member_number_clan)
    TextInputLayout til_memberNo;

    @BindView(R.id.tiet_date_of_birth_clan)
    TextInputEditText tiet_dateOfBirth;

    @BindView(R.id.tiet_member_number_clan)
    TextInputEditText tiet_memberNo;

    @BindView(R.id.pb_login_clan)
    ProgressBar pb_login;

    @BindView(R.id.bt_login_clan)
    Button bt_login;

    @BindView(R.id.checkbox_button)
    CheckBox checkBoxBtn;

    /**
     * Used for both formatting and parsing, with a trailing dot: 5 March 2000 becomes 05.03.2000.,
     * so typed text must also end in a dot, which the mask always appends.
     */
    private DateTimeFormatter dateOfBirthFormatter;
    /**
     * Starts as today and changes only in the spinner callback, so the next spinner dialog opens
     * on the last date picked there.
     */
    LocalDate datepickerDate;
    DatePickerDialog datePickerDialog;

    private ExtensionAnalytics mFirebaseAnalytics;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FirstRunClanActivity.class);
    }

    public FirstRunClanActivity() {
        datepickerDate = LocalDate.now(ZoneId.systemDefault());
        dateOfBirthFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.");
    }

    @Override
    public FirstRunClanComponent createComponent() {
        return getApplicationComponent().plusFirstRunClanComponent().build();
    }

    @Override
    public void inject(FirstRunClanComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_run_clan_activity);
        ButterKnife.bind(this);
        setViews();
        presenter.attach(this);

        mFirebaseAnalytics = ExtensionAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("is_Clan", "DA");
    }

    private void setViews() {
        // Starting idle also enables the button. The combineLatest below then disables it until
        // all three inputs pass, because each of its sources emits its current state when
        // subscribed.
        showLoginInProgress(false);

        setLeftDrawables();
        setDatePicker();
        setDateOfBirth();
        // Validity is checked 500 ms after typing stops, on the main thread so the layout can be
        // changed. skip(1) drops the first debounced value, normally the initial empty text, so no
        // error shows before any input. distinctUntilChanged updates the error only when validity
        // flips.
        compositeDisposable.add(RxTextView.textChanges(tiet_memberNo).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).skip(1).map(ValidatorUtils::isMemberNumberValid).distinctUntilChanged().subscribe(isMemberNoValid -> {
            til_memberNo.setErrorEnabled(!isMemberNoValid);
            til_memberNo.setError(isMemberNoValid ? null : getString(R.string.member_number_invalid));
        }));
        // skipInitialValue ignores the focus state at subscription time, so only an actual loss of
        // focus hides the keyboard.
        compositeDisposable.add(RxView.focusChanges(tiet_memberNo).skipInitialValue().subscribe(hasFocus -> {
            if (!hasFocus)
                hideKeyboard(tiet_memberNo);
        }));

        // Once the mask has run, this text is never empty (an erased field reads __.__.____.), so
        // this only tells whether the field was touched. The date itself is checked when the
        // button is clicked.
        Observable<Boolean> isDateOfBirthValid = RxTextView.textChanges(tiet_dateOfBirth2).map(charSequence -> !ValidatorUtils.isEmpty(charSequence)).distinctUntilChanged();
        Observable<Boolean> isMemberNoValid = RxTextView.textChanges(tiet_memberNo).map(charSequence -> !ValidatorUtils.isEmpty(charSequence)).distinctUntilChanged();
        Observable<Boolean> isCheckBoxActivated = RxCompoundButton.checkedChanges(checkBoxBtn).map(checkedChanged -> checkBoxBtn.isChecked()).distinctUntilChanged();
        // combineLatest waits until all three sources have emitted once, then keeps the button
        // enabled only while all three are true.
        compositeDisposable.add(Observable.combineLatest(isDateOfBirthValid, isMemberNoValid, isCheckBoxActivated, (b1, b2, b3) -> b1 && b2 && b3).distinctUntilChanged().subscribe(isEnabled -> bt_login.setEnabled(isEnabled)));
        compositeDisposable.add(RxView.clicks(bt_login).subscribe(n -> {
            // Parses the second date field; text that does not match dd.MM.yyyy. makes parse
            // throw, and then no login is started.
            LocalDate dateOfBirth;
            try {
                dateOfBirth = getDateOfBirthInLocalDate();
            } catch (DateTimeParseException e) {
                return;
            }
            presenter.login(tiet_memberNo.getText().toString(), dateOfBirth);
        }));
    }

    private void setLeftDrawables() {
        tiet_dateOfBirth.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_rodjendan), null, null, null);
        tiet_dateOfBirth2.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_rodjendan), null, null, null);
        tiet_memberNo.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_clanski_broj), null, null, null);
    }

    /**
     * Reformats the second date field on every change: only typed digits are kept, missing digits
     * show as underscores, and a complete date is clamped into range.
     */
    private void setDateOfBirth(){
        tiet_dateOfBirth2.addTextChangedListener(new TextWatcher() {

            // Last text the watcher wrote. Comparing against it stops the setText below from
            // triggering a second full pass.
            private String current = "";
            private String ddmmyyyy = "________";
            private Calendar cal = Calendar.getInstance();
            String initialChar = null;
            int initCursorPosition = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    tiet_dateOfBirth2.getSelectionStart();
                    // The pattern removes every character that is not a digit, dots included, so
                    // placeholders and separators vanish and only typed digits remain.
                    String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                    String cleanC = current.replaceAll("[^\\d.]|\\.", "");


                    // The cursor goes after the last digit plus one place for each separator
                    // already passed: 3 digits give 4, and 4 or more digits give the digit count
                    // plus 2.
                    int cl = clean.length();
                    int sel = cl;
                    for (int i = 2; i <= cl && i < 6; i += 2) {
                        sel++;
                    }

                    // If the digits match the previous text, only a separator or placeholder was
                    // erased, so the cursor steps back one place.
                    if (clean.equals(cleanC)) sel--;

                    // Fewer than 8 digits are padded from the template: 0503 becomes 0503____ and
                    // then 05.03.____., with the cursor at 6, just after 05.03.
                    if (clean.length() < 8) {
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int day = Integer.parseInt(clean.substring(0, 2));
                        int mon = Integer.parseInt(clean.substring(2, 4));
                        int year = Integer.parseInt(clean.substring(4, 8));

                        // Month is clamped to 1..12 and year to 1000..2100, so 13 becomes 12 and
                        // 0999 becomes 1000. Digits after the eighth are dropped.
                        if (mon < 1) {
                            mon = 1;
                        } else if (mon > 12) {
                            mon = 12;
                        }
                        cal.set(Calendar.MONTH, mon - 1);
                        if (year < 1000) {
                            year = 1000;
                        } else if (year > 2100) {
                            year = 2100;
                        }
                        cal.set(Calendar.YEAR, year);

                        //This sets the maximum days of the month
                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        clean = String.format("%02d%02d%02d", day, mon, year);
                    }

                    clean = String.format("%s.%s.%s", clean.substring(0, 2),
                            clean.substring(2, 4),
                            clean.substring(4, 8));

                    sel = sel < 0 ? 0 : sel;
                    // Stored before setText, so the nested onTextChanged that setText fires sees
                    // the same text and returns at once.
                    current = clean + ".";
                    tiet_dateOfBirth2.setText(current);
                    tiet_dateOfBirth2.setSelection(sel < current.length() ? sel : current.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("MainActivityTag", s.toString());
                s.length();
            }

        });
    }

    /**
     * Removing the key listener stops typing into the first date field, and each click opens the
     * spinner fragment for choosing the date instead.
     */
    private void setDatePicker() {
        initDatePickerDialog();
        tiet_dateOfBirth.setKeyListener(null);
        compositeDisposable.add(RxView.clicks(tiet_dateOfBirth).subscribe(n -> {
            showDatePickerSpinnerFragment();
        }));
    }

    private void initDatePickerDialog() {
        // Opens at datepickerDate, which is still today at this point. DatePicker months count
        // from 0, hence the minus one.
        datePickerDialog = new DatePickerDialog(this, this, datepickerDate.getYear(), datepickerDate.getMonthValue() - 1, datepickerDate.getDayOfMonth());
        long minDateTimestamp = LocalDate.of(1890, Month.JANUARY, 1).atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        datePickerDialog.getDatePicker().setMinDate(minDateTimestamp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        presenter.detach();
    }

    /**
     * Unlike the spinner callback below, this callback leaves datepickerDate unchanged, so the
     * spinner's start date is not affected.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        //Odbrojavanje za mjesec krece od 0 pa je sve za jedan manje.
        LocalDate selectedDate = LocalDate.of(year, month + 1, dayOfMonth);
        tiet_dateOfBirth.setText(getDateOfBirthString(selectedDate));
    }

    /**
     * Receives the fragment's zero-based month and also stores the result in datepickerDate. For
     * example, 1990, 4, 12 gives 1990-05-12, shown as 12.05.1990.
     */
    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        LocalDate selectedDate =  datepickerDate =  LocalDate.of(year, month + 1, dayOfMonth);
        tiet_dateOfBirth.setText(getDateOfBirthString(selectedDate));
    }

    private void showDatePickerDialog() {
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    private void showDatePickerSpinnerFragment() {
        // A new fragment is created on each click, opened at the last date picked in the spinner,
        // or at today.
        DatePickerSpinnerFragment datePickerSpinnerFragment = DatePickerSpinnerFragment.newInstance(datepickerDate);
        datePickerSpinnerFragment.show(getSupportFragmentManager(), "datePickerSpinner");
    }

    @Override
    public void showLoginInProgress(boolean enableAction) {
        pb_login.setVisibility(enableAction ? View.VISIBLE : View.GONE);
        tiet_dateOfBirth.setEnabled(!enableAction);
        tiet_dateOfBirth2.setEnabled(!enableAction);
        tiet_memberNo.setEnabled(!enableAction);
        bt_login.setEnabled(!enableAction);
    }

    @Override
    public void loginSuccessful() {
        Globals.sendAnalyticsSelectContent(mFirebaseAnalytics, "Clan logged in", getApplicationContext());
        startActivity(FRMarketingClanActivity.getCallingIntent(this));
        // Closes this activity and those below it in the task with the same affinity, so Back from
        // the next screen does not return to login.
        finishAffinity();
    }

    @Override
    public void showNetworkError() {
        Globals.getErrorDialog(this, getString(R.string.no_internet_connection_msg)).show();
    }

    @Override
    public void showLoginError(String errorMsg) {
        Globals.getErrorDialog(this, errorMsg).show();
    }

    private String getDateOfBirthString(LocalDate date) {
        return date != null ? date.format(dateOfBirthFormatter) : "";
    }

    private LocalDate getDateOfBirthLocalDate() {
        return LocalDate.parse(tiet_dateOfBirth.getText().toString(), dateOfBirthFormatter);
    }

    /**
     * Parses the typed field: 05.03.2000. gives 2000-03-05, while a partly filled mask such as
     * 05.03.____. throws DateTimeParseException.
     */
    private LocalDate getDateOfBirthInLocalDate() {
        return LocalDate.parse(tiet_dateOfBirth2.getText().toString(), dateOfBirthFormatter);
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Shows the terms text, justified word by
     * word on Android 8.0 and newer, where setJustificationMode exists.
     */
    public void viewGDPR(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("UVJETI KORIŠTENJA");
        dialog.setMessage(getString(R.string.gdprText));
        dialog.setPositiveButton("U redu", null);
        AlertDialog alert = dialog.show();
        // Looked up after show, because the dialog creates its message view only when it is shown.
        TextView messageView = alert.findViewById(android.R.id.message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            messageView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        alert.show();

    }

}
