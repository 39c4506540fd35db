/*
 * Binds the single LineChart with id chart into FragmentDeviceAirCleanerShowHour.mChart on
 * construction and clears it in unbind; this screen has no click handlers.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDeviceAirCleanerShowHour_ViewBinding implements Unbinder {
  private FragmentDeviceAirCleanerShowHour target;

  @UiThread
  public FragmentDeviceAirCleanerShowHour_ViewBinding(FragmentDeviceAirCleanerShowHour target,
      View source) {
    this.target = target;

    // Binding fails right away if the layout lacks a LineChart with this id.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeviceAirCleanerShowHour target = this.target;
    // A second unbind throws, because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
