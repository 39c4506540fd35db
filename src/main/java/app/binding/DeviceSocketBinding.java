/*
 * Gives typed access to the views of the activity_device_socket layout. inflate builds the view
 * tree and hands its root to bind, which looks up twelve required descendants by id and stores
 * them, with the root, in final fields. Lookups run in a fixed order, and the first absent id
 * stops bind with a NullPointerException naming that resource. getRoot returns the same root
 * object that bind casts to LinearLayout, so the layout's top element must be a LinearLayout.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceSocketBinding implements ViewBinding {
  /**
   * Same object getRoot returns; its static type comes from the cast in bind, not from any check.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonPower;

  @NonNull
  public final Button buttonTime;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView textDelayShutdown;

  @NonNull
  public final TextView textViewActiveElectric;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewTotalElectric;

  @NonNull
  public final TextView textViewTotalPower;

  @NonNull
  public final TextView textViewVoltage;

  @NonNull
  public final MaterialToolbar toolbar;

  public DeviceSocketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull Button buttonPower, @NonNull Button buttonTime, @NonNull LineChart chart,
      @NonNull TextView textDelayShutdown, @NonNull TextView textViewActiveElectric,
      @NonNull TextView textViewMsg, @NonNull TextView textViewPower,
      @NonNull TextView textViewTotalElectric, @NonNull TextView textViewTotalPower,
      @NonNull TextView textViewVoltage, @NonNull MaterialToolbar toolbar) {
    // Plain assignment with no null checks, so any non-null guarantee comes from bind, which
    // passes only views it has already found.
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonPower = buttonPower;
    this.buttonTime = buttonTime;
    this.chart = chart;
    this.textDelayShutdown = textDelayShutdown;
    this.textViewActiveElectric = textViewActiveElectric;
    this.textViewMsg = textViewMsg;
    this.textViewPower = textViewPower;
    this.textViewTotalElectric = textViewTotalElectric;
    this.textViewTotalPower = textViewTotalPower;
    this.textViewVoltage = textViewVoltage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSocketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attachToRoot stays
    // false so the call returns the layout root itself rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_device_socket, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSocketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id at the first view not found; if
    // both chart and toolbar are absent, chart is reported because it is looked up first.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      Button buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      Button buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.text_delay_shutdown;
      TextView textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      id = R.id.textViewActiveElectric;
      TextView textViewActiveElectric = ViewBindings.findChildViewById(rootView, id);
      if (textViewActiveElectric == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      id = R.id.textViewTotalElectric;
      TextView textViewTotalElectric = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalElectric == null) {
        break missingId;
      }

      id = R.id.textViewTotalPower;
      TextView textViewTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPower == null) {
        break missingId;
      }

      id = R.id.textViewVoltage;
      TextView textViewVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoltage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new DeviceSocketBinding((LinearLayout) rootView, buttonLayout, buttonPower,
          buttonTime, chart, textDelayShutdown, textViewActiveElectric, textViewMsg, textViewPower,
          textViewTotalElectric, textViewTotalPower, textViewVoltage, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing buttonTime produces a
    // message ending in id/buttonTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
