/*
 * Wires FragmentDiscoveryChartMonth to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, and routes the three buttons to the fragment's click
 * methods. unbind reverses this by clearing the fields and detaching the listeners. The
 * constructor runs when the fragment calls ButterKnife.bind.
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

public class FragmentDiscoveryChartMonth_ViewBinding implements Unbinder {
  private FragmentDiscoveryChartMonth target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View selectDateView;

  private View previousView;

  private View currentView;

  @UiThread
  public FragmentDiscoveryChartMonth_ViewBinding(final FragmentDiscoveryChartMonth target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
    target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
    selectDateView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does not
    // start two loads or open two dialogs.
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
    // Each view is looked up and cast to its expected type. A missing view or a wrong type makes
    // binding fail instead of leaving the field null.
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
    target.mShowP = Utils.findRequiredViewAsType(source, R.id.showP, "field 'mShowP'", TextView.class);
    target.mShowC = Utils.findRequiredViewAsType(source, R.id.showC, "field 'mShowC'", TextView.class);
    target.mShowV = Utils.findRequiredViewAsType(source, R.id.showV, "field 'mShowV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscoveryChartMonth target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws.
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
    target.mShowP = null;
    target.mShowC = null;
    target.mShowV = null;

    // Detaching listeners stops the old views from calling into the fragment after unbinding.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    currentView.setOnClickListener(null);
    currentView = null;
  }
}
