/*
 * Gives typed access to the views of activity_device_fresh_air_system_strainer under a
 * LinearLayout root. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout, adds it to the parent only on request, and calls bind. bind finds seven children by
 * id and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FreshAirStrainerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Chart view from the MPAndroidChart library; bind only locates it and sets no data or styling.
   */
  public final BarChart barChart;

  public final MaterialButton clearButton;

  public final TextView clearLastTimeText;

  public final TextView messageText;

  public final TextView tipsText;

  public final TextView totalTimerText;

  public final MaterialToolbar toolbar;

  public FreshAirStrainerBinding(LinearLayout rootView, BarChart barChart,
      MaterialButton clearButton, TextView clearLastTimeText,
      TextView messageText, TextView tipsText, TextView totalTimerText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clearButton = clearButton;
    this.clearLastTimeText = clearLastTimeText;
    this.messageText = messageText;
    this.tipsText = tipsText;
    this.totalTimerText = totalTimerText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout parameters and stays detached until the
   * caller places it.
   */
  public static FreshAirStrainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreshAirStrainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_strainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreshAirStrainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // Field names differ from layout ids here (button_clear becomes clearButton), so renaming an
      // id in the layout means changing this R.id constant, not the field.
      id = R.id.button_clear;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.text_clear_last_time;
      TextView clearLastTimeText = ViewBindings.findChildViewById(rootView, id);
      if (clearLastTimeText == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.text_total_timer;
      TextView totalTimerText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimerText == null) {
        break missingId;
      }

      // Last lookup; the order of these blocks decides which absent id is reported when several
      // are missing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast of rootView to
      // LinearLayout is checked only at this point.
      return new FreshAirStrainerBinding((LinearLayout) rootView, barChart, clearButton,
          clearLastTimeText, messageText, tipsText, totalTimerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is signalled with an unchecked NullPointerException carrying the resource name, so
    // callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
