/*
 * Binds the views of R.layout.fragment_energy_data, whose LinearLayout root holds a BarChart from
 * the MPAndroidChart library along with a button, cards, marker images and text fields. Only the
 * three-argument inflate exists, with no parent-less shortcut, so callers always state a parent
 * and whether to attach. inflate hands the new root to bind, which verifies thirteen children in a
 * fixed order and then passes them to the constructor. The resulting object only keeps references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

/**
 * Fields are public and final, so holders read the views directly but cannot swap them for others.
 */
public final class EnergyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final MaterialButton buttonDate;

  @NonNull
  public final ImageView imageAllMark;

  @NonNull
  public final ImageView imageWeekMark;

  @NonNull
  public final ImageView imageYesterdayMark;

  @NonNull
  public final MaterialCardView layoutAll;

  @NonNull
  public final MaterialCardView layoutWeek;

  @NonNull
  public final MaterialCardView layoutYesterday;

  @NonNull
  public final TextView textAllValue;

  @NonNull
  public final TextView textMonthTotal;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textWeekValue;

  @NonNull
  public final TextView textYesterdayValue;

  /**
   * Arguments must arrive in the order bind passes them; several share a type (three ImageViews,
   * three MaterialCardViews, five TextViews), so a swap would still compile but bind the wrong
   * view.
   */
  public EnergyDataBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull MaterialButton buttonDate, @NonNull ImageView imageAllMark,
      @NonNull ImageView imageWeekMark, @NonNull ImageView imageYesterdayMark,
      @NonNull MaterialCardView layoutAll, @NonNull MaterialCardView layoutWeek,
      @NonNull MaterialCardView layoutYesterday, @NonNull TextView textAllValue,
      @NonNull TextView textMonthTotal, @NonNull TextView textTips,
      @NonNull TextView textWeekValue, @NonNull TextView textYesterdayValue) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.buttonDate = buttonDate;
    this.imageAllMark = imageAllMark;
    this.imageWeekMark = imageWeekMark;
    this.imageYesterdayMark = imageYesterdayMark;
    this.layoutAll = layoutAll;
    this.layoutWeek = layoutWeek;
    this.layoutYesterday = layoutYesterday;
    this.textAllValue = textAllValue;
    this.textMonthTotal = textMonthTotal;
    this.textTips = textTips;
    this.textWeekValue = textWeekValue;
    this.textYesterdayValue = textYesterdayValue;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; a non-null parent is used by the
   * inflater just to produce layout params.
   */
  @NonNull
  public static EnergyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than the parent,
    // which is what bind has to receive.
    View root = inflater.inflate(R.layout.fragment_energy_data, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the parent sees the fully built tree in one addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw below, skipping the constructor.
    missingId: {
      // bar_chart is checked first, so if it and any later view are both absent, the message names
      // bar_chart.
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.button_date;
      MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.image_all_mark;
      ImageView imageAllMark = ViewBindings.findChildViewById(rootView, id);
      if (imageAllMark == null) {
        break missingId;
      }

      id = R.id.image_week_mark;
      ImageView imageWeekMark = ViewBindings.findChildViewById(rootView, id);
      if (imageWeekMark == null) {
        break missingId;
      }

      id = R.id.image_yesterday_mark;
      ImageView imageYesterdayMark = ViewBindings.findChildViewById(rootView, id);
      if (imageYesterdayMark == null) {
        break missingId;
      }

      id = R.id.layout_all;
      MaterialCardView layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_week;
      MaterialCardView layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.layout_yesterday;
      MaterialCardView layoutYesterday = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesterday == null) {
        break missingId;
      }

      id = R.id.text_all_value;
      TextView textAllValue = ViewBindings.findChildViewById(rootView, id);
      if (textAllValue == null) {
        break missingId;
      }

      id = R.id.text_month_total;
      TextView textMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (textMonthTotal == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_week_value;
      TextView textWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (textWeekValue == null) {
        break missingId;
      }

      id = R.id.text_yesterday_value;
      TextView textYesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (textYesterdayValue == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the cast fails if the bound root is not a
      // LinearLayout.
      return new EnergyDataBinding((LinearLayout) rootView, barChart, buttonDate, imageAllMark,
          imageWeekMark, imageYesterdayMark, layoutAll, layoutWeek, layoutYesterday, textAllValue,
          textMonthTotal, textTips, textWeekValue, textYesterdayValue);
    }
    // id still holds the last ID tried, which is the one that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
