/*
 * Binds the three date buttons, the chart and the total text of the day fragment to its fields,
 * and routes each button click to the fragment's matching handler. The constructor looks each view
 * up by id and fails if one is missing; unbind reverses this, clearing the fields and the click
 * listeners, and may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentThermostatDataShowDay_ViewBinding implements Unbinder {
    private FragmentThermostatDataShowDay target;

    /**
     * Kept only so unbind can detach the click listeners after the fragment's fields are nulled.
     */
    private View selectDateView;
    private View yesterdayView;
    private View todayView;

    @UiThread
    public FragmentThermostatDataShowDay_ViewBinding(final FragmentThermostatDataShowDay target, View view) {
        this.target = target;

        // The description string goes into the exception thrown when the layout lacks this id.
        View selectDateRoot = Utils.findRequiredView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(selectDateRoot, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        selectDateView = selectDateRoot;
        // The debouncing listener drops a rapid repeat tap, so one tap opens one picker or starts
        // one load.
        selectDateRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectDateClick();
            }
        });

        View yesterdayRoot = Utils.findRequiredView(view, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
        target.mButtonYesterday = Utils.castView(yesterdayRoot, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
        yesterdayView = yesterdayRoot;
        yesterdayRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onYesterdayClick();
            }
        });

        View todayRoot = Utils.findRequiredView(view, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
        target.mButtonToday = Utils.castView(todayRoot, R.id.buttonToday, "field 'mButtonToday'", Button.class);
        todayView = todayRoot;
        todayRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTodayClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowDay = Utils.findRequiredViewAsType(view, R.id.textShowDay, "field 'mTextShowDay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentThermostatDataShowDay target = this.target;
        // A second unbind finds target null and throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mButtonSelectDate = null;
        target.mButtonYesterday = null;
        target.mButtonToday = null;
        target.mChart = null;
        target.mTextShowDay = null;

        // Removing the listeners stops the views from holding these anonymous listeners, each of
        // which references the fragment.
        selectDateView.setOnClickListener(null);
        selectDateView = null;

        yesterdayView.setOnClickListener(null);
        yesterdayView = null;

        todayView.setOnClickListener(null);
        todayView = null;
    }
}
