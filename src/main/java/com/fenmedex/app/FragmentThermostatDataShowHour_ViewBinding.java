/*
 * Binds the chart view of the hour fragment to its mChart field, failing if the layout has no such
 * id, and clears it again in unbind, which throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentThermostatDataShowHour_ViewBinding implements Unbinder {

    private FragmentThermostatDataShowHour target;

    @UiThread
    public FragmentThermostatDataShowHour_ViewBinding(FragmentThermostatDataShowHour target, View view) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'mChart'", LineChart.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentThermostatDataShowHour target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mChart = null;
    }
}
