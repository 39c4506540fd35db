/*
 * Collects the views of a socket screen into final typed fields: two buttons in a button row, a
 * line chart from the MPAndroidChart library, several text fields and a toolbar. inflate builds
 * the tree from its layout resource and passes the root to bind. bind looks up the twelve required
 * ids in a fixed order and either returns the binding or throws NullPointerException naming the
 * first id it could not find. The root has to be a LinearLayout, because bind casts it before
 * construction.
 */
package com.fenmedex.app.databinding;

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

public final class ActivityDeviceSocketBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, separate from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonPower;

  @NonNull
  public final Button buttonTime;

  /**
   * A LineChart from MPAndroidChart; the view with id chart in the layout must be of that class.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView textDelayShutdown;

  @NonNull
  public final TextView textActiveElectric;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textTotalElectric;

  @NonNull
  public final TextView textTotalPower;

  @NonNull
  public final TextView textVoltage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument as given; nothing here checks for null beyond the annotations.
   */
  public ActivityDeviceSocketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button buttonPower, @NonNull Button buttonTime,
      @NonNull LineChart chart, @NonNull TextView textDelayShutdown,
      @NonNull TextView textActiveElectric, @NonNull TextView textMsg, @NonNull TextView textPower,
      @NonNull TextView textTotalElectric, @NonNull TextView textTotalPower,
      @NonNull TextView textVoltage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonPower = buttonPower;
    this.buttonTime = buttonTime;
    this.chart = chart;
    this.textDelayShutdown = textDelayShutdown;
    this.textActiveElectric = textActiveElectric;
    this.textMsg = textMsg;
    this.textPower = textPower;
    this.textTotalElectric = textTotalElectric;
    this.textTotalPower = textTotalPower;
    this.textVoltage = textVoltage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; with true it would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_device_socket, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSocketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Any break jumps past this block to the error code, leaving id on the lookup that failed.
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
      // findChildViewById casts to the declared type without a check, so a view with this id of
      // another class throws ClassCastException here instead of being reported as missing.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.text_delay_shutdown;
      TextView textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      // Field names and ids differ here, for example field textActiveElectric reads id
      // textViewActiveElectric, so a renamed id must be changed on this line and not in the field.
      id = R.id.textViewActiveElectric;
      TextView textActiveElectric = ViewBindings.findChildViewById(rootView, id);
      if (textActiveElectric == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.textViewTotalElectric;
      TextView textTotalElectric = ViewBindings.findChildViewById(rootView, id);
      if (textTotalElectric == null) {
        break missingId;
      }

      id = R.id.textViewTotalPower;
      TextView textTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPower == null) {
        break missingId;
      }

      id = R.id.textViewVoltage;
      TextView textVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textVoltage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all twelve views were found; the cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ActivityDeviceSocketBinding((LinearLayout) rootView, buttonLayout, buttonPower,
          buttonTime, chart, textDelayShutdown, textActiveElectric, textMsg, textPower,
          textTotalElectric, textTotalPower, textVoltage, toolbar);
    }
    // Gives the full package:type/entry name, so a missing voltage field yields a message ending
    // in id/textViewVoltage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
