/*
 * Gives typed access to the 24 child views of the activity_kp1c2120 layout, whose root is a
 * FrameLayout: image and material buttons, image views, nested layouts, text views and a
 * MaterialToolbar. Both inflate overloads funnel into bind, which looks each view up by id in a
 * fixed order and stops at the first one absent. On success every field is set once and, being
 * final, never reassigned, so a binding stays tied to the one view tree it was built from. On
 * failure no binding is made and a NullPointerException names the missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class DeviceControlBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final MaterialButton delayStatusButton;

  @NonNull
  public final MaterialButton heatStatusButton;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final MaterialButton lockStatusButton;

  @NonNull
  public final ImageButton modeButton;

  @NonNull
  public final ImageButton powerButton;

  @NonNull
  public final ImageButton reduceButton;

  @NonNull
  public final MaterialButton statusOffButton;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final MaterialButton timerStatusButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final MaterialCardView controlLayout;

  @NonNull
  public final LinearLayout deviceStatusLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout statusLayout2;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView nextTimerText;

  @NonNull
  public final TextView targetTempText;

  @NonNull
  public final TextView targetTitleText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView tempTitleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given references without checking them. Only bind ensures each one was found under
   * the same root, so direct callers take on that duty themselves.
   */
  public DeviceControlBinding2(@NonNull FrameLayout rootView, @NonNull ImageButton addButton,
      @NonNull MaterialButton delayStatusButton, @NonNull MaterialButton heatStatusButton,
      @NonNull ImageButton lockButton, @NonNull MaterialButton lockStatusButton,
      @NonNull ImageButton modeButton, @NonNull ImageButton powerButton,
      @NonNull ImageButton reduceButton, @NonNull MaterialButton statusOffButton,
      @NonNull ImageButton timerButton, @NonNull MaterialButton timerStatusButton,
      @NonNull ImageView backgroundImage, @NonNull ImageView modeImage,
      @NonNull MaterialCardView controlLayout, @NonNull LinearLayout deviceStatusLayout,
      @NonNull ConstraintLayout statusLayout, @NonNull ConstraintLayout statusLayout2,
      @NonNull TextView modeText, @NonNull TextView nextTimerText, @NonNull TextView targetTempText,
      @NonNull TextView targetTitleText, @NonNull TextView tempText,
      @NonNull TextView tempTitleText, @NonNull MaterialToolbar toolbar) {
    // Each field is assigned exactly once here; because they are final, the binding cannot be
    // pointed at other views later.
    this.rootView = rootView;
    this.addButton = addButton;
    this.delayStatusButton = delayStatusButton;
    this.heatStatusButton = heatStatusButton;
    this.lockButton = lockButton;
    this.lockStatusButton = lockStatusButton;
    this.modeButton = modeButton;
    this.powerButton = powerButton;
    this.reduceButton = reduceButton;
    this.statusOffButton = statusOffButton;
    this.timerButton = timerButton;
    this.timerStatusButton = timerStatusButton;
    this.backgroundImage = backgroundImage;
    this.modeImage = modeImage;
    this.controlLayout = controlLayout;
    this.deviceStatusLayout = deviceStatusLayout;
    this.statusLayout = statusLayout;
    this.statusLayout2 = statusLayout2;
    this.modeText = modeText;
    this.nextTimerText = nextTimerText;
    this.targetTempText = targetTempText;
    this.targetTitleText = targetTitleText;
    this.tempText = tempText;
    this.tempTitleText = tempTitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // When the binding was built by bind, every other field lies somewhere beneath this root.
    return rootView;
  }

  @NonNull
  public static DeviceControlBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen that has no parent yet. With a null parent and attachToParent
    // false, the returned root is detached and the caller places it, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false so that it returns the layout root
    // instead of parent. The flag is honoured by the addView below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_kp1c2120, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. The constructor therefore runs only when all 24 lookups succeeded.
    missingId: {
      // Lookups run in the order below and stop at the first null, so when several views are
      // absent only the earliest is reported. If button_add is found but button_delay_status is
      // not, id is left at R.id.button_delay_status and the remaining 22 ids are never checked.
      id = R.id.button_add;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.button_delay_status;
      // The declared type is applied by a cast at assignment. A view that exists under this id but
      // is not a MaterialButton throws ClassCastException rather than reaching the null check.
      MaterialButton delayStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (delayStatusButton == null) {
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

      id = R.id.button_status_off;
      MaterialButton statusOffButton = ViewBindings.findChildViewById(rootView, id);
      if (statusOffButton == null) {
        break missingId;
      }

      id = R.id.button_timer;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.button_timer_status;
      MaterialButton timerStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (timerStatusButton == null) {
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

      id = R.id.layout_control;
      MaterialCardView controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      LinearLayout deviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusLayout == null) {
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

      id = R.id.text_mode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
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

      id = R.id.text_target_title;
      TextView targetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (targetTitleText == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.text_temp_title;
      TextView tempTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tempTitleText == null) {
        break missingId;
      }

      // toolbar is the last lookup; reaching the return below means every id from button_add to
      // toolbar resolved.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means bind only accepts a tree whose root is a
      // FrameLayout. Any other root fails with ClassCastException even after all children were
      // found.
      return new DeviceControlBinding2((FrameLayout) rootView, addButton, delayStatusButton,
          heatStatusButton, lockButton, lockStatusButton, modeButton, powerButton, reduceButton,
          statusOffButton, timerButton, timerStatusButton, backgroundImage, modeImage, controlLayout,
          deviceStatusLayout, statusLayout, statusLayout2, modeText, nextTimerText, targetTempText,
          targetTitleText, tempText, tempTitleText, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // identifies the view by name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
