/*
 * Binds the daily temperature fragment layout, giving typed access to three buttons, a LineChart
 * from the com.github.mikephil.charting library, a message text and a day label. Only the
 * three-argument inflate exists. It creates the view tree and defers to bind. bind looks up six
 * children by id in order and throws a NullPointerException naming the first one missing.
 * Otherwise it stores everything, with the root cast to LinearLayout, in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.R;

public final class FragmentThermostatShowTempDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSelectDate;

  @NonNull
  public final Button buttonToday;

  @NonNull
  public final Button buttonYesterday;

  /**
   * The lookup result is cast to LineChart at assignment, so a view of another type under the id
   * chart makes bind throw ClassCastException instead of returning null.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textShowDay;

  public FragmentThermostatShowTempDayBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSelectDate, @NonNull Button buttonToday,
      @NonNull Button buttonYesterday, @NonNull LineChart chart, @NonNull TextView textMessage,
      @NonNull TextView textShowDay) {
    this.rootView = rootView;
    this.buttonSelectDate = buttonSelectDate;
    this.buttonToday = buttonToday;
    this.buttonYesterday = buttonYesterday;
    this.chart = chart;
    this.textMessage = textMessage;
    this.textShowDay = textShowDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermostatShowTempDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done separately so that bind
    // gets the inflated root. A null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_thermostat_show_temp_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermostatShowTempDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with buttonSelectDate, buttonToday and buttonYesterday present but chart
    // absent, id is R.id.chart at the break. text_message and textShowDay are then not checked.
    missingId: {
      id = R.id.buttonSelectDate;
      Button buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectDate == null) {
        break missingId;
      }

      id = R.id.buttonToday;
      Button buttonToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonToday == null) {
        break missingId;
      }

      id = R.id.buttonYesterday;
      Button buttonYesterday = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesterday == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textShowDay;
      TextView textShowDay = ViewBindings.findChildViewById(rootView, id);
      if (textShowDay == null) {
        break missingId;
      }

      // All six children are non-null when this runs; the root cast is the last step that can
      // fail.
      return new FragmentThermostatShowTempDayBinding((LinearLayout) rootView, buttonSelectDate,
          buttonToday, buttonYesterday, chart, textMessage, textShowDay);
    }
    // id is the first missing view's id, since each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
