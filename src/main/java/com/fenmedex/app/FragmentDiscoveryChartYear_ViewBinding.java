/*
 * Connects a FragmentDiscoveryChartYear to the views of its inflated layout. The constructor looks
 * up each required view, stores it in the fragment's field, and attaches click listeners that call
 * the three button handlers. It keeps the three clickable views so unbind can later remove their
 * listeners and null every field; unbind works only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDiscoveryChartYear_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private FragmentDiscoveryChartYear target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View selectDateView;
    private View previousView;
    private View currentView;

    @UiThread
    public FragmentDiscoveryChartYear_ViewBinding(final FragmentDiscoveryChartYear target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException containing this description when the id
        // is not in the layout, and castView throws when the view has another type.
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        selectDateView = view;
        // ButterKnife's debouncing listener ignores clicks on debounced views until a reset it
        // posts to the main thread has run, so a quick double tap calls the handler once.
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

        // The remaining views are only assigned to fields; they get no listeners.
        target.mShowNone = Utils.findRequiredViewAsType(source, R.id.showNone, "field 'mShowNone'", TextView.class);
        target.mShowE = Utils.findRequiredViewAsType(source, R.id.showE, "field 'mShowE'", TextView.class);
        target.mChartElectricity = Utils.findRequiredViewAsType(source, R.id.chartElectricity, "field 'mChartElectricity'", LineChart.class);
        target.mChartPower = Utils.findRequiredViewAsType(source, R.id.chartPower, "field 'mChartPower'", LineChart.class);
        target.mChartCurrent = Utils.findRequiredViewAsType(source, R.id.chartCurrent, "field 'mChartCurrent'", LineChart.class);
        target.mChartVoltage = Utils.findRequiredViewAsType(source, R.id.chartVoltage, "field 'mChartVoltage'", LineChart.class);
        target.mShowT = Utils.findRequiredViewAsType(source, R.id.showT, "field 'mShowT'", TextView.class);
        target.mChartTemp = Utils.findRequiredViewAsType(source, R.id.chartTemp, "field 'mChartTemp'", LineChart.class);
        target.mShowH = Utils.findRequiredViewAsType(source, R.id.showH, "field 'mShowH'", TextView.class);
        target.mChartHum = Utils.findRequiredViewAsType(source, R.id.chartHum, "field 'mChartHum'", LineChart.class);
        target.mLinearShowMsg = Utils.findRequiredViewAsType(source, R.id.linearShowMsg, "field 'mLinearShowMsg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentDiscoveryChartYear target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonSelectDate = null;
        target.mButtonPrevious = null;
        target.mButtonCurrent = null;
        target.mShowNone = null;
        target.mShowE = null;
        target.mChartElectricity = null;
        target.mChartPower = null;
        target.mChartCurrent = null;
        target.mChartVoltage = null;
        target.mShowT = null;
        target.mChartTemp = null;
        target.mShowH = null;
        target.mChartHum = null;
        target.mLinearShowMsg = null;

        // Listeners are removed so the views no longer call into the fragment.
        selectDateView.setOnClickListener(null);
        selectDateView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        currentView.setOnClickListener(null);
        currentView = null;
    }
}
