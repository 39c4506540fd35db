/*
 * Stand-in for betterpickers (com.code-troopers.betterpickers; its 3.1.0 release is built on the
 * support library, which this build does not have): CalendarDatePickerDialogFragment, a dialog to
 * pick a day within a range; the chosen day goes to the OnDateSetListener.
 * Written from this app's calls.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the platform DatePickerDialog, opened on the given day, with its range limits and the
 * theme id passed straight to that dialog, instead of betterpickers' own month-grid calendar.
 */
public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        /** monthOfYear is zero-based. */
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private MonthAdapter.CalendarDay minDate;
    private MonthAdapter.CalendarDay maxDate;
    private int theme;

    public static CalendarDatePickerDialogFragment newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        CalendarDatePickerDialogFragment fragment = new CalendarDatePickerDialogFragment();
        fragment.listener = listener;
        fragment.year = year;
        fragment.monthOfYear = monthOfYear;
        fragment.dayOfMonth = dayOfMonth;
        return fragment;
    }

    public CalendarDatePickerDialogFragment setDateRange(MonthAdapter.CalendarDay startDate, MonthAdapter.CalendarDay endDate) {
        minDate = startDate;
        maxDate = endDate;
        return this;
    }

    public CalendarDatePickerDialogFragment setThemeCustom(int themeResId) {
        theme = themeResId;
        return this;
    }

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), theme,
                (view, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getDateInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getDateInMillis());
        }
        return dialog;
    }
}
