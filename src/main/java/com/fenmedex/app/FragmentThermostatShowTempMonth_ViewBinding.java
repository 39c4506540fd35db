/*
 * Binds the views of a monthly temperature screen into a FragmentThermostatShowTempMonth: the
 * select-date, previous and current buttons, the line chart and the month label. Each button's
 * clicks go to the fragment's matching handler through a debouncing listener. The constructor
 * fills the fragment's fields and keeps the three clickable views in its own fields. unbind then
 * nulls the fragment's fields and detaches the listeners through those kept views. A missing or
 * wrongly typed view stops construction with IllegalStateException, and a second unbind call
 * throws too.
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

public class FragmentThermostatShowTempMonth_ViewBinding implements Unbinder {
    private FragmentThermostatShowTempMonth target;

    /**
     * Held only so unbind can remove the listeners; they refer to the same objects as the
     * fragment's button fields.
     */
    private View viewSelectDate;
    private View viewPrevious;
    private View viewCurrent;

    @UiThread
    public FragmentThermostatShowTempMonth_ViewBinding(final FragmentThermostatShowTempMonth target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'mButtonPrevious' and method 'onPreviousClick'");
        target.mButtonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'mButtonPrevious'", Button.class);
        viewPrevious = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable task posted
        // by the last debounced click has run. That flag is shared by every such listener, so a
        // tap here can swallow a near-simultaneous tap on another button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCurrent, "field 'mButtonCurrent' and method 'onCurrentClick'");
        target.mButtonCurrent = Utils.castView(view, R.id.buttonCurrent, "field 'mButtonCurrent'", Button.class);
        viewCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCurrentClick();
            }
        });
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.mTextShowMonth = Utils.findRequiredViewAsType(source, R.id.textShowMonth, "field 'mTextShowMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentThermostatShowTempMonth target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before any other work means a repeated call fails at the check
        // above rather than partway through.
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonPrevious = null;
        target.mButtonCurrent = null;
        target.mChart = null;
        target.mTextShowMonth = null;

        // Setting each listener to null drops the anonymous listener, and with it the captured
        // fragment, so the views no longer reach the fragment.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
    }
}
