/*
 * The static factories store year, month and bounds in the fragment's arguments, which survive
 * recreation. The listener is kept only in a field. onCreateDialog reads the arguments back and
 * builds the dialog with whatever listener is set at that moment. After the fragment is recreated
 * the listener is null until set again, and OK then does nothing.
 */
package evrano.cloudapp.net.cpsservices.DatePickerControls;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a SimpleDatePickerDialog on a month, optionally within a date range (0 means no bound).
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by getInstance, which writes them, and onCreateDialog, which reads them
     * back.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String MIN_DATE = "min_date";
    private static final String MAX_DATE = "max_date";

    private SimpleDatePickerDialog.OnDateSetListener onDateSetListener;

    public static SimpleDatePickerDialogFragment getInstance(int year, int monthOfYear) {
        // Bounds of 0 tell the dialog to use its default range of fifty years either side of now.
        return getInstance(year, monthOfYear, 0, 0);
    }

    public static SimpleDatePickerDialogFragment getInstance(int year, int monthOfYear, long minDate, long maxDate) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, monthOfYear);
        args.putLong(MIN_DATE, minDate);
        args.putLong(MAX_DATE, maxDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the dialog is created, because the dialog keeps the listener it was built
     * with and a later call does not reach it.
     */
    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the fragment to come from getInstance; one made with the plain constructor has
        // no arguments.
        Bundle args = getArguments();
        return new SimpleDatePickerDialog(getActivity(), onDateSetListener, args.getInt(YEAR), args.getInt(MONTH),
                args.getLong(MIN_DATE), args.getLong(MAX_DATE));
    }
}
