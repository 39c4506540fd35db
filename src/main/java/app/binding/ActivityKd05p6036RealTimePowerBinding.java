/*
 * Gives typed access to the views of the activity_kd05p6036_real_time_power layout: eight
 * LinearLayouts, eight TextViews and a toolbar under a LinearLayout root. Both inflate variants
 * inflate the layout without attaching it and hand the root to bind. bind resolves the seventeen
 * ids one after another and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that failed. The resulting object holds only final
 * fields and does no work after construction.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityKd05p6036RealTimePowerBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The sixteen layout and text fields below are declared in the same order in which bind looks
   * them up and passes them to the constructor.
   */
  @NonNull
  public final LinearLayout layoutAuto;

  @NonNull
  public final LinearLayout layoutAutoV;

  @NonNull
  public final LinearLayout layoutManual;

  @NonNull
  public final LinearLayout layoutManualP;

  @NonNull
  public final LinearLayout layoutManualV;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final LinearLayout layoutOverPower;

  @NonNull
  public final LinearLayout layoutOverVoltage;

  @NonNull
  public final TextView textAutoI;

  @NonNull
  public final TextView textAutoP;

  @NonNull
  public final TextView textAutoV;

  @NonNull
  public final TextView textManualP;

  @NonNull
  public final TextView textManualV;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textOverPower;

  @NonNull
  public final TextView textOverVoltage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Several parameters share a type, so the compiler cannot catch two swapped LinearLayout or
   * TextView arguments; bind passes them in field order.
   */
  public ActivityKd05p6036RealTimePowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAuto, @NonNull LinearLayout layoutAutoV,
      @NonNull LinearLayout layoutManual, @NonNull LinearLayout layoutManualP,
      @NonNull LinearLayout layoutManualV, @NonNull LinearLayout layoutMode,
      @NonNull LinearLayout layoutOverPower, @NonNull LinearLayout layoutOverVoltage,
      @NonNull TextView textAutoI, @NonNull TextView textAutoP, @NonNull TextView textAutoV,
      @NonNull TextView textManualP, @NonNull TextView textManualV, @NonNull TextView textMode,
      @NonNull TextView textOverPower, @NonNull TextView textOverVoltage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.layoutAuto = layoutAuto;
    this.layoutAutoV = layoutAutoV;
    this.layoutManual = layoutManual;
    this.layoutManualP = layoutManualP;
    this.layoutManualV = layoutManualV;
    this.layoutMode = layoutMode;
    this.layoutOverPower = layoutOverPower;
    this.layoutOverVoltage = layoutOverVoltage;
    this.textAutoI = textAutoI;
    this.textAutoP = textAutoP;
    this.textAutoV = textAutoV;
    this.textManualP = textManualP;
    this.textManualV = textManualV;
    this.textMode = textMode;
    this.textOverPower = textOverPower;
    this.textOverVoltage = textOverVoltage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKd05p6036RealTimePowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKd05p6036RealTimePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view rather than the
    // parent, which is what bind expects; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_kd05p6036_real_time_power, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKd05p6036RealTimePowerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Order matters for the error report: with layout_mode and toolbar both missing, id still
    // holds layout_mode when the block is left, so only that one is named.
    missingId: {
      id = R.id.layout_auto;
      LinearLayout layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_auto_v;
      LinearLayout layoutAutoV = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoV == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      LinearLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      // The id is layout_manual_P with an upper-case P, unlike its neighbour layout_manual_v.
      // Resource names are case-sensitive, so the layout must declare exactly this spelling.
      id = R.id.layout_manual_P;
      LinearLayout layoutManualP = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualP == null) {
        break missingId;
      }

      id = R.id.layout_manual_v;
      LinearLayout layoutManualV = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualV == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      LinearLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_over_power;
      LinearLayout layoutOverPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverPower == null) {
        break missingId;
      }

      id = R.id.layout_over_voltage;
      LinearLayout layoutOverVoltage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverVoltage == null) {
        break missingId;
      }

      // The ids text_auto_I, text_auto_P and text_auto_V end in upper-case letters and must match
      // the layout exactly.
      id = R.id.text_auto_I;
      TextView textAutoI = ViewBindings.findChildViewById(rootView, id);
      if (textAutoI == null) {
        break missingId;
      }

      id = R.id.text_auto_P;
      TextView textAutoP = ViewBindings.findChildViewById(rootView, id);
      if (textAutoP == null) {
        break missingId;
      }

      id = R.id.text_auto_V;
      TextView textAutoV = ViewBindings.findChildViewById(rootView, id);
      if (textAutoV == null) {
        break missingId;
      }

      id = R.id.text_manual_P;
      TextView textManualP = ViewBindings.findChildViewById(rootView, id);
      if (textManualP == null) {
        break missingId;
      }

      id = R.id.text_manual_V;
      TextView textManualV = ViewBindings.findChildViewById(rootView, id);
      if (textManualV == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_over_power;
      TextView textOverPower = ViewBindings.findChildViewById(rootView, id);
      if (textOverPower == null) {
        break missingId;
      }

      id = R.id.text_over_voltage;
      TextView textOverVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textOverVoltage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only once all seventeen views are non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityKd05p6036RealTimePowerBinding((LinearLayout) rootView, layoutAuto,
          layoutAutoV, layoutManual, layoutManualP, layoutManualV, layoutMode, layoutOverPower,
          layoutOverVoltage, textAutoI, textAutoP, textAutoV, textManualP, textManualV, textMode,
          textOverPower, textOverVoltage, toolbar);
    }
    // Turns the numeric id into its package:id/entry name, so the exception says which view is
    // absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
