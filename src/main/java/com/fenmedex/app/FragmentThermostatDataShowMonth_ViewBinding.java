/*
 * Connects the month fragment's fields and click handlers to its inflated layout. The constructor
 * looks up each required view and stores it in the fragment's field. For the three buttons it also
 * keeps the view and attaches a debouncing listener that calls the matching handler. unbind then
 * clears the fragment's fields, detaches those listeners and drops every reference.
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

public class FragmentThermostatDataShowMonth_ViewBinding implements Unbinder {
    private FragmentThermostatDataShowMonth target;

    /**
     * These are kept only so unbind can remove the click listeners set in the constructor.
     */
    private View selectDateView;
    private View previousView;
    private View currentView;

    @UiThread
    public FragmentThermostatDataShowMonth_ViewBinding(final FragmentThermostatDataShowMonth target, View source) {
        this.target = target;

        View view;
        // The description names the field and method bound here and is used in the error raised
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        selectDateView = view;
        // The debouncing listener forwards a click to doClick and suppresses repeated clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'mButtonPrevious' and method 'onPreviousClick'");
        target.mButtonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'mButtonPrevious'", Button.class);
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonCurrent, "field 'mButtonCurrent' and method 'onCurrentClick'");
        target.mButtonCurrent = Utils.castView(view, R.id.buttonCurrent, "field 'mButtonCurrent'", Button.class);
        currentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentClick();
            }
        });

        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowMonth = Utils.findRequiredViewAsType(source, R.id.textShowMonth, "field 'mTextShowMonth'", TextView.class);
    }

    /**
     * Works only once: the target is cleared first, so a second call finds null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentThermostatDataShowMonth target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonPrevious = null;
        target.mButtonCurrent = null;
        target.mChart = null;
        target.mTextShowMonth = null;

        selectDateView.setOnClickListener(null);
        selectDateView = null;

        previousView.setOnClickListener(null);
        previousView = null;

        currentView.setOnClickListener(null);
        currentView = null;
    }
}
