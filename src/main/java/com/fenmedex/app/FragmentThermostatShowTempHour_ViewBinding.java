/*
 * Binds the single line chart of an hourly temperature screen into the mChart field of a
 * FragmentThermostatShowTempHour, and clears it in unbind, which throws IllegalStateException if
 * called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentThermostatShowTempHour_ViewBinding implements Unbinder {
    private FragmentThermostatShowTempHour target;

    @UiThread
    public FragmentThermostatShowTempHour_ViewBinding(FragmentThermostatShowTempHour target, View source) {
        this.target = target;

        // Fails with IllegalStateException at construction if R.id.chart is missing or is not a
        // LineChart.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentThermostatShowTempHour target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
    }
}
