/*
 * Binds the views of a socket screen into final typed fields: an MPAndroidChart bar chart, four
 * image buttons, three images, two text fields and a toolbar. inflate builds the tree from its
 * layout resource and passes the root to bind. bind looks up eleven ids in a fixed order and
 * either constructs the binding or throws NullPointerException naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it before construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSocketKp03c0100Binding implements ViewBinding {
  /**
   * The root view bind received, cast to LinearLayout; getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A BarChart from MPAndroidChart; the bar_chart view in the layout must be of that class.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageButton buttonDataBar;

  @NonNull
  public final ImageButton buttonDelay;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonTimer;

  @NonNull
  public final ImageView imageElectric;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final ImageView imageRingScale;

  @NonNull
  public final TextView textTimeTitle;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the eleven child references and the root as given; it validates nothing.
   */
  public ActivityDeviceSocketKp03c0100Binding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull ImageButton buttonDataBar,
      @NonNull ImageButton buttonDelay, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonTimer, @NonNull ImageView imageElectric,
      @NonNull ImageView imageRing, @NonNull ImageView imageRingScale,
      @NonNull TextView textTimeTitle, @NonNull TextView textTimer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.buttonDataBar = buttonDataBar;
    this.buttonDelay = buttonDelay;
    this.buttonPower = buttonPower;
    this.buttonTimer = buttonTimer;
    this.imageElectric = imageElectric;
    this.imageRing = imageRing;
    this.imageRingScale = imageRingScale;
    this.textTimeTitle = textTimeTitle;
    this.textTimer = textTimer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container and no attaching
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the new root for bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_socket_kp03c0100, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks to the code after this block, with id set to the id that was not
    // found.
    missingId: {
      id = R.id.bar_chart;
      // The lookup casts to the declared type without a check, so a bar_chart view of another
      // class throws ClassCastException instead of the missing-view message.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.button_data_bar;
      ImageButton buttonDataBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonDataBar == null) {
        break missingId;
      }

      id = R.id.button_delay;
      ImageButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelay == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_timer;
      ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.image_electric;
      ImageView imageElectric = ViewBindings.findChildViewById(rootView, id);
      if (imageElectric == null) {
        break missingId;
      }

      id = R.id.image_ring;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      // image_ring and image_ring_scale are separate ids; both must exist, even though only one
      // may be visible at a time in the layout.
      id = R.id.image_ring_scale;
      ImageView imageRingScale = ViewBindings.findChildViewById(rootView, id);
      if (imageRingScale == null) {
        break missingId;
      }

      id = R.id.text_time_title;
      TextView textTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimeTitle == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDeviceSocketKp03c0100Binding((LinearLayout) rootView, barChart,
          buttonDataBar, buttonDelay, buttonPower, buttonTimer, imageElectric, imageRing,
          imageRingScale, textTimeTitle, textTimer, toolbar);
    }
    // The full resource name is used, so a missing timer text gives a message ending in
    // id/text_timer after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
