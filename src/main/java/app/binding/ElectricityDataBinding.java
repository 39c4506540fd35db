/*
 * Binds the views of one inflated layout, rooted in a ConstraintLayout, to final fields: a button,
 * a BarChart, two nested ConstraintLayouts, two LinearLayouts and six text views. The single
 * inflate method inflates the layout, optionally attaches it, and hands the root to bind, which
 * can also be called on a view inflated elsewhere. bind looks up the twelve children in
 * declaration order and constructs the binding only when every lookup succeeds; the first failure
 * ends the call with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ElectricityDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDate;

  /**
   * Typed as the charting library's BarChart, so the layout must declare that class for this id,
   * or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout layoutCurrent;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LinearLayout layoutRecently7;

  @NonNull
  public final LinearLayout layoutYesterday;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMonthTotal;

  @NonNull
  public final TextView textRecently7Value;

  @NonNull
  public final TextView textTotalValue;

  @NonNull
  public final TextView textTotalValueTitle;

  @NonNull
  public final TextView textYesterdayValue;

  /**
   * Takes the root plus twelve children in the order the fields are declared; the constructor does
   * no checks, so a binding built directly holds whatever the caller passed.
   */
  public ElectricityDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDate, @NonNull BarChart chart,
      @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutData,
      @NonNull LinearLayout layoutRecently7, @NonNull LinearLayout layoutYesterday,
      @NonNull TextView textMessage, @NonNull TextView textMonthTotal,
      @NonNull TextView textRecently7Value, @NonNull TextView textTotalValue,
      @NonNull TextView textTotalValueTitle, @NonNull TextView textYesterdayValue) {
    this.rootView = rootView;
    this.buttonDate = buttonDate;
    this.chart = chart;
    this.layoutCurrent = layoutCurrent;
    this.layoutData = layoutData;
    this.layoutRecently7 = layoutRecently7;
    this.layoutYesterday = layoutYesterday;
    this.textMessage = textMessage;
    this.textMonthTotal = textMonthTotal;
    this.textRecently7Value = textRecently7Value;
    this.textTotalValue = textTotalValue;
    this.textTotalValueTitle = textTotalValueTitle;
    this.textYesterdayValue = textYesterdayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here: callers always pick a parent and whether to attach, passing null
   * and false for a root that stays detached.
   */
  @NonNull
  public static ElectricityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for the root's layout params;
    // the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_device_electricity_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricityDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null, so if both chart and text_message are
    // absent, the exception names chart and the later ids are never searched.
    missingId: {
      id = R.id.button_date;
      MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.layout_current;
      ConstraintLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_recently_7;
      LinearLayout layoutRecently7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecently7 == null) {
        break missingId;
      }

      id = R.id.layout_yesterday;
      LinearLayout layoutYesterday = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesterday == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_month_total;
      TextView textMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (textMonthTotal == null) {
        break missingId;
      }

      id = R.id.text_recently_7_value;
      TextView textRecently7Value = ViewBindings.findChildViewById(rootView, id);
      if (textRecently7Value == null) {
        break missingId;
      }

      id = R.id.text_total_value;
      TextView textTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalValue == null) {
        break missingId;
      }

      id = R.id.text_total_value_title;
      TextView textTotalValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalValueTitle == null) {
        break missingId;
      }

      id = R.id.text_yesterday_value;
      TextView textYesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (textYesterdayValue == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; the cast demands that the root itself be a
      // ConstraintLayout.
      return new ElectricityDataBinding((ConstraintLayout) rootView, buttonDate, chart,
          layoutCurrent, layoutData, layoutRecently7, layoutYesterday, textMessage, textMonthTotal,
          textRecently7Value, textTotalValue, textTotalValueTitle, textYesterdayValue);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
