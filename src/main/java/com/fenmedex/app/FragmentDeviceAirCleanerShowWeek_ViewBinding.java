/*
 * Binds the LineChart with id chart into FragmentDeviceAirCleanerShowWeek.mChart on construction
 * and nulls it in unbind; nothing else is bound.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDeviceAirCleanerShowWeek_ViewBinding implements Unbinder {
  private FragmentDeviceAirCleanerShowWeek target;

  @UiThread
  public FragmentDeviceAirCleanerShowWeek_ViewBinding(FragmentDeviceAirCleanerShowWeek target,
      View source) {
    this.target = target;

    // A layout without a LineChart under this id makes the constructor throw.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeviceAirCleanerShowWeek target = this.target;
    // Clearing this.target first means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
