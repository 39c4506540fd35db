/*
 * Binds the day chart screen. The constructor looks up three date buttons and a LineChart by id
 * and stores them on FragmentDeviceAirCleanerShowDay. Each button's clicks go to its own handler:
 * select date, yesterday or today. unbind() clears the fields, detaches the three listeners, and
 * afterwards refuses a second call.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class FragmentDeviceAirCleanerShowDay_ViewBinding implements Unbinder {
  private FragmentDeviceAirCleanerShowDay target;

  /**
   * The three clickable views are held here so unbind can remove their listeners independently of
   * the target's fields.
   */
  private View viewButtonSelectDate;

  private View viewButtonYesterday;

  private View viewButtonToday;

  @UiThread
  public FragmentDeviceAirCleanerShowDay_ViewBinding(final FragmentDeviceAirCleanerShowDay target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception whose message quotes the field
    // and method named here.
    view = Utils.findRequiredView(source, R.id.buttonSelectDate, "field 'mButtonSelectDate' and method 'onSelectDateClick'");
    target.mButtonSelectDate = Utils.castView(view, R.id.buttonSelectDate, "field 'mButtonSelectDate'", Button.class);
    viewButtonSelectDate = view;
    // Debounced, so a rapid second tap on the same button is dropped before it reaches the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonYesterday, "field 'mButtonYesterday' and method 'onYesterdayClick'");
    target.mButtonYesterday = Utils.castView(view, R.id.buttonYesterday, "field 'mButtonYesterday'", Button.class);
    viewButtonYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYesterdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonToday, "field 'mButtonToday' and method 'onTodayClick'");
    target.mButtonToday = Utils.castView(view, R.id.buttonToday, "field 'mButtonToday'", Button.class);
    viewButtonToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTodayClick();
      }
    });
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeviceAirCleanerShowDay target = this.target;
    // The target reference serves as the bound flag: nulling it first makes a repeated unbind
    // throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSelectDate = null;
    target.mButtonYesterday = null;
    target.mButtonToday = null;
    target.mChart = null;

    viewButtonSelectDate.setOnClickListener(null);
    viewButtonSelectDate = null;
    viewButtonYesterday.setOnClickListener(null);
    viewButtonYesterday = null;
    viewButtonToday.setOnClickListener(null);
    viewButtonToday = null;
  }
}
