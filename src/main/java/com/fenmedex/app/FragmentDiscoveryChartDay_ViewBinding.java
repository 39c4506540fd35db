/*
 * Connects a FragmentDiscoveryChartDay to its inflated layout in the ButterKnife manner. The
 * constructor finds each required view by id, casts it and stores it in the fragment's fields. It
 * also gives each of the three date buttons a click listener that calls the matching fragment
 * method. unbind undoes all of this, and it can be called only once.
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

public class FragmentDiscoveryChartDay_ViewBinding implements Unbinder {
    private FragmentDiscoveryChartDay target;

    /**
     * These button views are kept so that unbind can remove their click listeners.
     */
    private View selectDateView;
    private View yesterdayView;
    private View todayView;

    /**
     * Must run on the UI thread. A missing or mistyped view makes the Utils lookup throw, and the
     * description string passed in names the field and method in that error.
     */
    @UiThread
    public FragmentDiscoveryChartDay_ViewBinding(final FragmentDiscoveryChartDay target, View source) {
        this.target = target;

        View view;
        //Button
        view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
        target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
        selectDateView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap does not open two date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
        target.mButtonYesterday = Utils.castView(view, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
        yesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesterdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
        target.mButtonToday = Utils.castView(view, R.id.buttonToday, "field 'mButtonToday'", Button.class);
        todayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTodayClick();
            }
        });


        //TextView
        target.mShowNone= Utils.findRequiredViewAsType(source,R.id.showNone,"field 'mShowNone'",TextView.class);

        // Each text view and chart is a required lookup; the layout must contain every id here,
        // including the current and voltage charts.
        target.mShowE= Utils.findRequiredViewAsType(source,R.id.showE,"field 'mShowE'",TextView.class);

        target.mShowP= Utils.findRequiredViewAsType(source,R.id.showP,"field 'mShowP'",TextView.class);

        target.mShowC= Utils.findRequiredViewAsType(source,R.id.showC,"field 'mShowC'",TextView.class);

        target.mShowV= Utils.findRequiredViewAsType(source,R.id.showV,"field 'mShowV'",TextView.class);

        target.mShowT= Utils.findRequiredViewAsType(source,R.id.showT,"field 'mShowT'",TextView.class);

        target.mShowH= Utils.findRequiredViewAsType(source,R.id.showH,"field 'mShowH'",TextView.class);


        target.mChartElectricity = Utils.findRequiredViewAsType(source,R.id.chartElectricity, "field 'mChartElectricity'", LineChart.class);

        target.mChartPower = Utils.findRequiredViewAsType(source,R.id.chartPower, "field 'mChartPower'", LineChart.class);

        target.mChartCurrent = Utils.findRequiredViewAsType(source,R.id.chartCurrent, "field 'mChartCurrent'", LineChart.class);

        target.mChartVoltage = Utils.findRequiredViewAsType(source,R.id.chartVoltage, "field 'mChartVoltage'", LineChart.class);

        target.mChartTemp = Utils.findRequiredViewAsType(source,R.id.chartTemp, "field 'mChartTemp'", LineChart.class);

        target.mChartHum = Utils.findRequiredViewAsType(source,R.id.chartHum, "field 'mChartHum'", LineChart.class);


        target.mLinearShowMsg = Utils.findRequiredViewAsType(source,R.id.linearShowMsg, "field 'mLinearShowMsg'", LinearLayout.class);


    }

    /**
     * Clears every field this binding set on the fragment, then removes the button listeners, so
     * the views no longer call into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentDiscoveryChartDay target = this.target;
        // A second call finds target already null and throws, because unbinding is one-time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mButtonSelectDate = null;
        target.mButtonYesterday = null;
        target.mButtonToday = null;

        target.mShowNone = null;

        target.mShowE = null;
        target.mChartElectricity = null;

        target.mShowP = null;
        target.mChartPower = null;

        target.mShowC = null;
        target.mChartCurrent = null;

        target.mShowV = null;
        target.mChartVoltage = null;

        target.mShowT = null;
        target.mChartTemp = null;

        target.mShowH = null;
        target.mChartHum = null;

        target.mLinearShowMsg = null;
        // Setting the listener to null breaks the link from each button back to the fragment.
        selectDateView.setOnClickListener(null);
        selectDateView = null;
        yesterdayView.setOnClickListener(null);
        yesterdayView = null;
        todayView.setOnClickListener(null);
        todayView = null;
    }
}
