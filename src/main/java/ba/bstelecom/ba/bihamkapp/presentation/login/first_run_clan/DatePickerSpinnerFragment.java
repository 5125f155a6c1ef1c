/*
 * Dialog around a DatePicker that limits the choice to dates between 1 January 1890 and the
 * current moment. newInstance stores the start date in the fragment arguments, and
 * getInitLocalDate reads it back when the view is built. The OK button passes the picked year,
 * zero-based month and day to the host, which onAttach requires to implement
 * DatePickerSpinnerListener.
 */
package ba.bstelecom.ba.bihamkapp.presentation.login.first_run_clan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import ba.bstelecom.ba.bihamkapp.R;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

public class DatePickerSpinnerFragment extends DialogFragment {

    private static final String DAY_OF_MONTH_KEY = "dayOfMonth";
    private static final String MONTH_KEY = "month";
    private static final String YEAR_KEY = "year";

    private DatePickerSpinnerListener onDateSetListener;

    public interface DatePickerSpinnerListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    /**
     * The month is stored as 1 to 12, not as DatePicker's 0 to 11. The date must not be null,
     * since its getters are called directly.
     */
    public static DatePickerSpinnerFragment newInstance(LocalDate date) {
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, date.getYear());
        bundle.putInt(MONTH_KEY, date.getMonthValue());
        bundle.putInt(DAY_OF_MONTH_KEY, date.getDayOfMonth());
        DatePickerSpinnerFragment fragment = new DatePickerSpinnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the callback, because the OK button would have
        // nowhere to deliver the date.
        if (context instanceof DatePickerSpinnerListener) {
            onDateSetListener = (DatePickerSpinnerListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DatePickerSpinnerFragment.DatePickerSpinnerListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.datepicker, container, false);
        DatePicker datePicker = view.findViewById(R.id.dialog_date_datePicker);
        LocalDate initialLocalDate = getInitLocalDate();
        // DatePicker months count from 0, so a stored month of 5 (May) is passed as 4.
        datePicker.init(initialLocalDate.getYear(), (initialLocalDate.getMonthValue() - 1), initialLocalDate.getDayOfMonth(), null);
        // Start of 1 January 1890 in the device time zone, converted from epoch seconds to the
        // milliseconds that setMinDate expects.
        datePicker.setMinDate(LocalDate.of(1890, Month.JANUARY, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000);
        // The upper limit is the moment the view is built, so dates after that cannot be chosen.
        datePicker.setMaxDate(Instant.now().toEpochMilli());
        view.findViewById(R.id.dialog_date_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onDateSetListener != null) {
                datePicker.clearFocus();
                // getMonth is zero-based and is passed on unchanged; the receiver has to add 1.
                onDateSetListener.onDateSet(datePicker.getYear(), (datePicker.getMonth()), datePicker.getDayOfMonth());
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title area so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Returns today when there are no arguments, and falls back to today's value for each missing
     * key. For example, year 1990, month 5 and day 12 give 1990-05-12, while an impossible
     * combination makes LocalDate.of throw DateTimeException.
     */
    private LocalDate getInitLocalDate() {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        if (getArguments() != null) {
            int year = getArguments().getInt(YEAR_KEY, today.getYear());
            int month = getArguments().getInt(MONTH_KEY, today.getMonthValue());
            int dayOfMonth = getArguments().getInt(DAY_OF_MONTH_KEY, today.getDayOfMonth());
            return LocalDate.of(year, month, dayOfMonth);
        }
        return today;
    }
}
