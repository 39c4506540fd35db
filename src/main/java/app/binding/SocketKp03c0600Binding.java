/*
 * Binds the activity_device_socket_kp03c0600 layout: four image buttons, two ring images, a
 * LineChart, six text views, a toolbar, plus contentLayout. The one-argument inflate supplies a
 * null parent, and the three-argument inflate creates the detached tree and attaches it only on
 * request. bind resolves each child by id before calling the constructor. contentLayout is not
 * looked up like the others: it is the root view itself, so rootView and contentLayout refer to
 * the same LinearLayout.
 */
package app.binding;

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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SocketKp03c0600Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDataBar;

  @NonNull
  public final ImageButton buttonDelay;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonTimer;

  /**
   * This is the same object as rootView, so changes made through either field, such as added
   * children or padding, show through the other.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final ImageView imageRingScale;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textPowerTips;

  @NonNull
  public final TextView textTimeTitle;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textTotalElectric;

  @NonNull
  public final TextView textVoltage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order differs from the field order: imageRing and imageRingScale come before
   * contentLayout here, while the fields list contentLayout and lineChart first. A direct caller
   * must follow this signature, not the field list.
   */
  public SocketKp03c0600Binding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonDataBar,
      @NonNull ImageButton buttonDelay, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonTimer, @NonNull ImageView imageRing,
      @NonNull ImageView imageRingScale, @NonNull LinearLayout contentLayout,
      @NonNull LineChart lineChart, @NonNull TextView textPower, @NonNull TextView textPowerTips,
      @NonNull TextView textTimeTitle, @NonNull TextView textTimer,
      @NonNull TextView textTotalElectric, @NonNull TextView textVoltage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDataBar = buttonDataBar;
    this.buttonDelay = buttonDelay;
    this.buttonPower = buttonPower;
    this.buttonTimer = buttonTimer;
    this.contentLayout = contentLayout;
    this.lineChart = lineChart;
    this.imageRing = imageRing;
    this.imageRingScale = imageRingScale;
    this.textPower = textPower;
    this.textPowerTips = textPowerTips;
    this.textTimeTitle = textTimeTitle;
    this.textTimer = textTimer;
    this.textTotalElectric = textTotalElectric;
    this.textVoltage = textVoltage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root unattached and without
   * parent-derived layout params.
   */
  @NonNull
  public static SocketKp03c0600Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocketKp03c0600Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by inflate, so root is always the
    // layout's own root. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_socket_kp03c0600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocketKp03c0600Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The lookups run in the listed order and stop at the first miss. For example, if image_ring
    // and text_voltage were both absent, the message names only image_ring, and text_voltage is
    // reported only once image_ring exists.
    missingId: {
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

      id = R.id.image_ring;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.image_ring_scale;
      ImageView imageRingScale = ViewBindings.findChildViewById(rootView, id);
      if (imageRingScale == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so no id lookup is needed and this step cannot fail. id
      // still holds image_ring_scale here, but it is read only if a later lookup fails, and that
      // lookup overwrites it first.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.line_chart;
      // The lookup is generic, so a view of another class under line_chart would fail this
      // assignment with ClassCastException rather than return null.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_power_tips;
      TextView textPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (textPowerTips == null) {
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

      id = R.id.text_total_electric;
      TextView textTotalElectric = ViewBindings.findChildViewById(rootView, id);
      if (textTotalElectric == null) {
        break missingId;
      }

      id = R.id.text_voltage;
      TextView textVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textVoltage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SocketKp03c0600Binding((LinearLayout) rootView, buttonDataBar, buttonDelay,
          buttonPower, buttonTimer, imageRing, imageRingScale, contentLayout, lineChart, textPower,
          textPowerTips, textTimeTitle, textTimer, textTotalElectric, textVoltage, toolbar);
    }
    // getResourceName converts the saved id into a package:id/name string, so the message names
    // the layout id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
