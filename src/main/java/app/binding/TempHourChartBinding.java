/*
 * Binds a layout with a LineChart and two TextViews under a LinearLayout root. Only the
 * three-argument inflate exists: it inflates, attaches if asked, and passes the root to bind,
 * which requires all three children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.R;

public final class TempHourChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textShowHour;

  public TempHourChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull TextView textMessage, @NonNull TextView textShowHour) {
    this.rootView = rootView;
    this.chart = chart;
    this.textMessage = textMessage;
    this.textShowHour = textShowHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempHourChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind receives the inflated root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_thermostat_show_temp_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempHourChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chart, text_message, textShowHour. The first missing view stops the
    // search, and its ID is the one reported.
    missingId: {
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

      id = R.id.textShowHour;
      TextView textShowHour = ViewBindings.findChildViewById(rootView, id);
      if (textShowHour == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked and throws ClassCastException for any other root
      // type.
      return new TempHourChartBinding((LinearLayout) rootView, chart, textMessage, textShowHour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
