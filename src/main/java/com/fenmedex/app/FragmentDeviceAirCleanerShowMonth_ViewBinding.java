/*
 * Binds the LineChart with id chart into FragmentDeviceAirCleanerShowMonth.mChart when
 * constructed, and releases it in unbind; no listeners are attached.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDeviceAirCleanerShowMonth_ViewBinding implements Unbinder {
  private FragmentDeviceAirCleanerShowMonth target;

  @UiThread
  public FragmentDeviceAirCleanerShowMonth_ViewBinding(FragmentDeviceAirCleanerShowMonth target,
      View source) {
    this.target = target;

    // Throws during binding when the id is missing or the view is not a LineChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeviceAirCleanerShowMonth target = this.target;
    // The null check makes unbind usable once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
