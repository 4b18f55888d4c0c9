/*
 * Places two number wheels side by side in an alert dialog: months 0–11 shown by English short
 * names, and a year range. OK passes the wheels' current values to the listener; Cancel only
 * closes. The year range is fifty years either side of the current year, narrowed to the years of
 * the minimum and maximum timestamps when they are positive. The starting year is clamped into
 * that range.
 */
package evrano.cloudapp.net.cpsservices.DatePickerControls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month-and-year picker. The listener gets the year and the 0-based month. With a minimum or
 * maximum date, the years outside that range are not offered.
 */
public class SimpleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final OnDateSetListener listener;

    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, long minDate, long maxDate) {
        super(context);
        this.listener = listener;
        Calendar calendar = Calendar.getInstance();
        // Default range: with current year Y the wheel spans Y-50 to Y+50; a bound of 0 or less
        // leaves its end at this default.
        int minYear = calendar.get(Calendar.YEAR) - 50;
        int maxYear = calendar.get(Calendar.YEAR) + 50;
        if (minDate > 0) {
            // Only the year of each bound is used, so every month of the boundary years can still
            // be picked.
            calendar.setTimeInMillis(minDate);
            minYear = calendar.get(Calendar.YEAR);
        }
        if (maxDate > 0) {
            calendar.setTimeInMillis(maxDate);
            maxYear = calendar.get(Calendar.YEAR);
        }
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // Names are English whatever the device locale; the array index matches the wheel value
        // 0–11.
        monthPicker.setDisplayedValues(new DateFormatSymbols(Locale.ENGLISH).getShortMonths());
        // Unlike the year below, the month is not clamped here, so callers must pass 0–11.
        monthPicker.setValue(monthOfYear);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // Example: with a range of 2020–2030, a start year of 2015 shows 2020 and 2040 shows 2030.
        yearPicker.setValue(Math.max(minYear, Math.min(maxYear, year)));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        // A null click listener makes Cancel only dismiss, without ever calling onDateSet.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the OK button is wired to this method, so it runs only when OK is pressed.
        if (listener != null) {
            listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
        }
    }
}
