/*
 * Holds typed references to the 20 child views of the activity_device_fresh_air_system_k01c0500
 * layout, which has a ConstraintLayout root. These are six image buttons, seven image views, a
 * control container, a line chart, a list view of the app's FullRecyclerView type, three text
 * views and a toolbar. The inflate overloads create the layout and pass its root to bind. bind
 * looks up each child in a fixed order and constructs the holder only when all 20 are found. The
 * first absent ID stops the search and is reported by name in a NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class ActivityDeviceFreshAirSystemK01c0500Binding implements ViewBinding {
  /**
   * Root of this layout; unlike most bindings here it is a ConstraintLayout, and bind casts to
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six ImageButton fields are all required; bind fails if any one is absent.
   */
  @NonNull
  public final ImageButton buttonAuxHeat;

  @NonNull
  public final ImageButton buttonDelayTimer;

  @NonNull
  public final ImageButton buttonFanAdd;

  @NonNull
  public final ImageButton buttonFanReduce;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  /**
   * The seven ImageView fields each come from their own ID and are all required.
   */
  @NonNull
  public final ImageView imageAuxHeat;

  @NonNull
  public final ImageView imageDelayTime;

  @NonNull
  public final ImageView imageFanStatus;

  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final ImageView imageMode;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final ImageView imageStrainerWarn;

  /**
   * Found by R.id.layout_control; its children are not bound separately here.
   */
  @NonNull
  public final LinearLayout layoutControl;

  /**
   * Chart view from the MPAndroidChart library, found like any other child by R.id.line_chart.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Typed as the app's FullRecyclerView, so the view under R.id.recycler_view must be that class
   * or a subclass.
   */
  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final TextView textMainKey;

  @NonNull
  public final TextView textMainValue;

  @NonNull
  public final TextView textNextTime;

  /**
   * Shares R.id.toolbar with the other activity bindings, since resource IDs are app-wide
   * constants.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus 20 views, in the same order bind finds them.
   */
  public ActivityDeviceFreshAirSystemK01c0500Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAuxHeat, @NonNull ImageButton buttonDelayTimer,
      @NonNull ImageButton buttonFanAdd, @NonNull ImageButton buttonFanReduce,
      @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
      @NonNull ImageView imageAuxHeat, @NonNull ImageView imageDelayTime,
      @NonNull ImageView imageFanStatus, @NonNull ImageView imageMask, @NonNull ImageView imageMode,
      @NonNull ImageView imageRing, @NonNull ImageView imageStrainerWarn,
      @NonNull LinearLayout layoutControl, @NonNull LineChart lineChart,
      @NonNull FullRecyclerView recyclerView, @NonNull TextView textMainKey,
      @NonNull TextView textMainValue, @NonNull TextView textNextTime,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAuxHeat = buttonAuxHeat;
    this.buttonDelayTimer = buttonDelayTimer;
    this.buttonFanAdd = buttonFanAdd;
    this.buttonFanReduce = buttonFanReduce;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.imageAuxHeat = imageAuxHeat;
    this.imageDelayTime = imageDelayTime;
    this.imageFanStatus = imageFanStatus;
    this.imageMask = imageMask;
    this.imageMode = imageMode;
    this.imageRing = imageRing;
    this.imageStrainerWarn = imageStrainerWarn;
    this.layoutControl = layoutControl;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.textMainKey = textMainKey;
    this.textMainValue = textMainValue;
    this.textNextTime = textNextTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself, which bind needs; attachment
    // happens in addView below.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each of the 20 steps sets id before searching, so a break leaves id naming the absent view.
    // The search order decides which ID is reported when several are absent. Example: if both
    // image_mask and toolbar are missing, image_mask is checked first, so the message names it and
    // toolbar is never searched.
    missingId: {
      id = R.id.button_aux_heat;
      ImageButton buttonAuxHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuxHeat == null) {
        break missingId;
      }

      id = R.id.button_delay_timer;
      ImageButton buttonDelayTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayTimer == null) {
        break missingId;
      }

      id = R.id.button_fan_add;
      ImageButton buttonFanAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanAdd == null) {
        break missingId;
      }

      id = R.id.button_fan_reduce;
      ImageButton buttonFanReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanReduce == null) {
        break missingId;
      }

      id = R.id.button_mode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.image_aux_heat;
      ImageView imageAuxHeat = ViewBindings.findChildViewById(rootView, id);
      if (imageAuxHeat == null) {
        break missingId;
      }

      id = R.id.image_delay_time;
      ImageView imageDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (imageDelayTime == null) {
        break missingId;
      }

      id = R.id.image_fan_status;
      ImageView imageFanStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageFanStatus == null) {
        break missingId;
      }

      id = R.id.image_mask;
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      id = R.id.image_ring;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.image_strainer_warn;
      ImageView imageStrainerWarn = ViewBindings.findChildViewById(rootView, id);
      if (imageStrainerWarn == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // The generic lookup casts to LineChart at this assignment; a view of another class under
      // this ID throws ClassCastException, not the missing-view error.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Same casting rule as above, here to FullRecyclerView.
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_main_key;
      TextView textMainKey = ViewBindings.findChildViewById(rootView, id);
      if (textMainKey == null) {
        break missingId;
      }

      id = R.id.text_main_value;
      TextView textMainValue = ViewBindings.findChildViewById(rootView, id);
      if (textMainValue == null) {
        break missingId;
      }

      id = R.id.text_next_time;
      TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
      if (textNextTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; the arguments follow the constructor's order
      // exactly.
      return new ActivityDeviceFreshAirSystemK01c0500Binding((ConstraintLayout) rootView,
          buttonAuxHeat, buttonDelayTimer, buttonFanAdd, buttonFanReduce, buttonMode, buttonPower,
          imageAuxHeat, imageDelayTime, imageFanStatus, imageMask, imageMode, imageRing,
          imageStrainerWarn, layoutControl, lineChart, recyclerView, textMainKey, textMainValue,
          textNextTime, toolbar);
    }
    // Converts the integer ID left by the failed step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
