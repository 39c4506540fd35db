/*
 * Connects the views of a daily temperature screen to a FragmentThermostatShowTempDay by storing
 * the select-date, yesterday and today buttons, the line chart and the day label in the fragment,
 * and passes each button's clicks to its handler. All binding happens in the constructor, which
 * fails fast if the layout lacks any listed id or holds a view of the wrong type. unbind nulls the
 * fragment's fields, then removes the listeners through the views held here.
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

public class FragmentThermostatShowTempDay_ViewBinding implements Unbinder {
    private FragmentThermostatShowTempDay target;

    private View viewSelectDate;
    private View viewYesterday;
    private View viewToday;

    @UiThread
    public FragmentThermostatShowTempDay_ViewBinding(final FragmentThermostatShowTempDay target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        viewSelectDate = view;
        // The anonymous listener captures the final target parameter, so this view keeps the
        // fragment reachable until unbind sets its listener back to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
        target.mButtonYesterday = Utils.castView(view, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
        viewYesterday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesterdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
        target.mButtonToday = Utils.castView(view, R.id.buttonToday, "field 'mButtonToday'", Button.class);
        viewToday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTodayClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        // These two views are looked up after the buttons and get no listener, so unbind only has
        // to null their fields.
        target.mTextShowDay = Utils.findRequiredViewAsType(source, R.id.textShowDay, "field 'mTextShowDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentThermostatShowTempDay target = this.target;
        // A second unbind call finds target already null here and throws, instead of calling
        // setOnClickListener on view fields that were nulled by the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonYesterday = null;
        target.mButtonToday = null;
        target.mChart = null;
        target.mTextShowDay = null;

        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewYesterday.setOnClickListener(null);
        viewYesterday = null;
        viewToday.setOnClickListener(null);
        viewToday = null;
    }
}
