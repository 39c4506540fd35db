/*
 * Gives typed access to activity_device_thermostat_kd5p7010, whose root is a FrameLayout. The
 * single-argument inflate delegates to the three-argument one, which inflates without attaching,
 * adds the view to the parent on request, and calls bind. bind resolves twenty-six child views
 * (buttons, images, cards, layouts, texts and a toolbar) in a fixed order. Throughout, id holds
 * the constant of the current lookup so a failure can name it. The result keeps only final
 * references into that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class ThermostatBinding implements ViewBinding {
  /**
   * bind casts to FrameLayout, so changing the layout's top element to another type fails at the
   * end of bind with ClassCastException.
   */
  public final FrameLayout rootView;

  /**
   * Image buttons and MaterialButtons are mixed below. Each field's type must match the widget
   * class in the layout, because a mismatch throws ClassCastException in bind rather than being
   * reported as missing.
   */
  public final ImageButton addButton;

  public final MaterialButton heatStatusButton;

  public final ImageButton lockButton;

  public final MaterialButton lockStatusButton;

  public final ImageButton modeButton;

  public final ImageButton powerButton;

  public final ImageButton reduceButton;

  public final ImageButton smartButton;

  public final MaterialButton statusOffButton;

  public final ImageView backgroundImage;

  public final ImageView modeImage;

  /**
   * Found through R.id.layout_control; the field name and id differ, as they do for messageCard
   * and layout_message.
   */
  public final MaterialCardView controlCard;

  public final LinearLayout deviceStatusLayout;

  public final MaterialCardView messageCard;

  /**
   * statusLayout and statusLayout2 share a type, so they are told apart only by their ids,
   * layout_status and layout_status_2.
   */
  public final ConstraintLayout statusLayout;

  public final ConstraintLayout statusLayout2;

  public final TextView currentTempText;

  public final TextView currentTitleText;

  public final TextView measureTempText;

  public final TextView measureTempTitleText;

  public final TextView modeText;

  /**
   * Filled from R.id.textMsg, the one camel-case id among this binding's snake-case ids.
   */
  public final TextView messageText;

  public final TextView nextTimerText;

  public final TextView targetTempText;

  public final TextView targetTempTitleText;

  public final MaterialToolbar toolbar;

  /**
   * Parameter order must match the argument order in bind. Many neighbours share a type (nine
   * TextViews in a row), so a swap there would still compile but wire the wrong views.
   */
  public ThermostatBinding(FrameLayout rootView, ImageButton addButton,
      MaterialButton heatStatusButton, ImageButton lockButton,
      MaterialButton lockStatusButton, ImageButton modeButton,
      ImageButton powerButton, ImageButton reduceButton,
      ImageButton smartButton, MaterialButton statusOffButton,
      ImageView backgroundImage, ImageView modeImage,
      MaterialCardView controlCard, LinearLayout deviceStatusLayout,
      MaterialCardView messageCard, ConstraintLayout statusLayout,
      ConstraintLayout statusLayout2, TextView currentTempText,
      TextView currentTitleText, TextView measureTempText,
      TextView measureTempTitleText, TextView modeText,
      TextView messageText, TextView nextTimerText,
      TextView targetTempText, TextView targetTempTitleText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.heatStatusButton = heatStatusButton;
    this.lockButton = lockButton;
    this.lockStatusButton = lockStatusButton;
    this.modeButton = modeButton;
    this.powerButton = powerButton;
    this.reduceButton = reduceButton;
    this.smartButton = smartButton;
    this.statusOffButton = statusOffButton;
    this.backgroundImage = backgroundImage;
    this.modeImage = modeImage;
    this.controlCard = controlCard;
    this.deviceStatusLayout = deviceStatusLayout;
    this.messageCard = messageCard;
    this.statusLayout = statusLayout;
    this.statusLayout2 = statusLayout2;
    this.currentTempText = currentTempText;
    this.currentTitleText = currentTitleText;
    this.measureTempText = measureTempText;
    this.measureTempTitleText = measureTempTitleText;
    this.modeText = modeText;
    this.messageText = messageText;
    this.nextTimerText = nextTimerText;
    this.targetTempText = targetTempText;
    this.targetTempTitleText = targetTempTitleText;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ThermostatBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  public static ThermostatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than the parent, which the
    // FrameLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p7010, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null; views found before that are
   * discarded and later ids are not searched.
   */
  public static ThermostatBinding bind(View rootView) {
    // Kept outside the labeled block so the failure path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.button_add;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.button_heat_status;
      MaterialButton heatStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (heatStatusButton == null) {
        break missingId;
      }

      id = R.id.button_lock;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.button_lock_status;
      MaterialButton lockStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusButton == null) {
        break missingId;
      }

      id = R.id.button_mode;
      ImageButton modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.button_reduce;
      ImageButton reduceButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.button_smart;
      ImageButton smartButton = ViewBindings.findChildViewById(rootView, id);
      if (smartButton == null) {
        break missingId;
      }

      id = R.id.button_status_off;
      MaterialButton statusOffButton = ViewBindings.findChildViewById(rootView, id);
      if (statusOffButton == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      // Example: if every lookup up to image_mode succeeds and layout_control is absent, id equals
      // R.id.layout_control at the break, and the message ends with :id/layout_control.
      id = R.id.layout_control;
      MaterialCardView controlCard = ViewBindings.findChildViewById(rootView, id);
      if (controlCard == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      LinearLayout deviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.layout_message;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.layout_status_2;
      ConstraintLayout statusLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout2 == null) {
        break missingId;
      }

      // From here on, the lookups are TextViews until the toolbar; the texts are only located, and
      // nothing is written into them here.
      id = R.id.text_current_temp;
      TextView currentTempText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempText == null) {
        break missingId;
      }

      id = R.id.text_current_title;
      TextView currentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (currentTitleText == null) {
        break missingId;
      }

      id = R.id.text_measure_temp;
      TextView measureTempText = ViewBindings.findChildViewById(rootView, id);
      if (measureTempText == null) {
        break missingId;
      }

      id = R.id.text_measure_temp_title;
      TextView measureTempTitleText = ViewBindings.findChildViewById(rootView, id);
      if (measureTempTitleText == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_next_timer;
      TextView nextTimerText = ViewBindings.findChildViewById(rootView, id);
      if (nextTimerText == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView targetTempText = ViewBindings.findChildViewById(rootView, id);
      if (targetTempText == null) {
        break missingId;
      }

      id = R.id.text_target_temp_title;
      TextView targetTempTitleText = ViewBindings.findChildViewById(rootView, id);
      if (targetTempTitleText == null) {
        break missingId;
      }

      // R.id.toolbar is a shared constant, but the search is confined to rootView's descendants,
      // so a toolbar elsewhere in the window is never returned.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all twenty-six lookups returned non-null; the FrameLayout cast is the
      // last check before construction.
      return new ThermostatBinding((FrameLayout) rootView, addButton, heatStatusButton, lockButton,
          lockStatusButton, modeButton, powerButton, reduceButton, smartButton, statusOffButton,
          backgroundImage, modeImage, controlCard, deviceStatusLayout, messageCard, statusLayout,
          statusLayout2, currentTempText, currentTitleText, measureTempText, measureTempTitleText,
          modeText, messageText, nextTimerText, targetTempText, targetTempTitleText, toolbar);
    }
    // Turns the numeric id into its package:type/entry name; this call throws
    // Resources.NotFoundException if the id is not known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so callers that want to catch a
    // binding failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
