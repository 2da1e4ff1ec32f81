/*
 * Shows a date picker dialog opened on a start date and passes the chosen date to the parent
 * fragment, or to the activity when there is no parent, then dismisses itself. The start date
 * travels as a serialized Calendar in the arguments, is read back in onCreate and is saved again
 * in onSaveInstanceState. The host must implement DateSetListener, because onDateSet casts it
 * without checking.
 */
package com.ixberia.navigation_bottom.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.R;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Receives the picked date. Year and day are plain values, and monthOfYear is zero-based as in
     * the picker.
     */
    public interface DateSetListener {
        void dateSet(int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Key for start date in bundle.
     */
    private static final String KEY_START_DATE = "KEY_START_DATE";

    /**
     * Date set to the picker.
     */
    private Calendar date;

    /**
     * Creates new instance with starting date set to current date.
     */
    public static DatePickerDialogFragment newInstance() {
        return DatePickerDialogFragment.newInstance(Calendar.getInstance());
    }

    /**
     * Creates new instance with starting date set to specified date.
     */
    public static DatePickerDialogFragment newInstance(Calendar startDate) {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();

        // A null start date adds no arguments bundle at all.
        if (startDate != null) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_START_DATE, startDate);
            dialog.setArguments(args);
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the start date held in date, so a recreated dialog reopens on it.
        outState.putSerializable(KEY_START_DATE, date);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        date = (Calendar) args.getSerializable(KEY_START_DATE);
        // Falls back to the current date when the bundle holds no start date.
        if (date == null) {
            date = Calendar.getInstance();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is passed as 2 with
        // no conversion.
        return new DatePickerDialog(getActivity(), R.style.AppTheme_Dialog, this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A parent fragment takes priority over the activity. Whichever one is chosen must
        // implement DateSetListener, or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            ((DateSetListener) getParentFragment()).dateSet(year, monthOfYear, dayOfMonth);
        } else {
            ((DateSetListener) getActivity()).dateSet(year, monthOfYear, dayOfMonth);
        }
        // Dismisses only after the listener has returned.
        dismiss();
    }
}
