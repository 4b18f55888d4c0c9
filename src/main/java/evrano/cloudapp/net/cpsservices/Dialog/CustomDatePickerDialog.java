/*
 * Builds a platform date picker on today's date every time it is created, with this fragment as
 * its callback. The chosen date passes through onDateSet to whatever listener is set at that
 * moment. The two flags are read only in onCreateDialog, so they must be set before showing. With
 * both set, today is the only day that can be chosen.
 */
package evrano.cloudapp.net.cpsservices.Dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker starting on today. setMinDate(true) refuses past days, setMaxDate(true) future
 * ones. The listener may be set after show(): it is looked up when a date is chosen.
 */
public class CustomDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog.OnDateSetListener onDateSetListener;
    private boolean minDate;
    private boolean maxDate;

    public void setonDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    public void setMinDate(boolean minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(boolean maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (minDate) {
            // Set one second before the current instant, which keeps today inside the allowed
            // range while earlier days fall outside it.
            dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        }
        if (maxDate) {
            // The current instant is the upper bound, so any later day falls outside the allowed
            // range.
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // With no listener set, the chosen date is ignored.
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(view, year, month, dayOfMonth);
        }
    }
}
