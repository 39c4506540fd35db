/*
 * Connects the fragment's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each required id in the source view, casts it to the
 * field's type, and keeps the target so unbind can set every field back to null; unbind drops the
 * target first, so a second call throws IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDiscoveryChartHour_ViewBinding implements Unbinder {
  private FragmentDiscoveryChartHour target;

  @UiThread
  public FragmentDiscoveryChartHour_ViewBinding(FragmentDiscoveryChartHour target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted description names the field in the error raised when
    // the id is missing or of another type.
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
    FragmentDiscoveryChartHour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above throw on any later unbind call.
    this.target = null;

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
  }
}
