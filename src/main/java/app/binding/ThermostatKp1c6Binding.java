/*
 * Binds activity_device_thermostat_kp1c6: a toolbar, seven ImageButtons and MaterialButtons for
 * control and status, two images, two cards, three status containers and nine TextViews for
 * temperatures, mode, messages and the next timer, all under a FrameLayout root. Both inflate
 * overloads end in bind, which resolves the twenty-six children by id in a fixed order. bind
 * returns a binding only if all are present and otherwise throws an exception naming the first
 * missing id. The fields are final references taken once at bind time.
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

public final class ThermostatKp1c6Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The control buttons are ImageButtons, while heat status, lock status and status off are
   * MaterialButtons. bind casts each lookup to its field type, so changing a view's element type
   * in the layout means changing the field type too.
   */
  @NonNull
  public final ImageButton addButton;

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
  public final ImageButton smartButton;

  @NonNull
  public final MaterialButton statusOffButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView modeImage;

  /**
   * Bound to R.id.layout_control even though the view is a MaterialCardView, so the id prefix does
   * not reflect the view type.
   */
  @NonNull
  public final MaterialCardView controlCard;

  @NonNull
  public final LinearLayout deviceStatusLayout;

  /**
   * Bound to R.id.layout_message and typed as a MaterialCardView, the same way as controlCard.
   */
  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Bound to R.id.layout_status_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final ConstraintLayout status2Layout;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView currentTitleText;

  @NonNull
  public final TextView measureTempText;

  @NonNull
  public final TextView measureTempTitleText;

  @NonNull
  public final TextView modeText;

  /**
   * Bound to R.id.textMsg, not an id named after the field, so searching the layout by the field's
   * name will not find it.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nextTimerText;

  @NonNull
  public final TextView targetTempText;

  @NonNull
  public final TextView targetTempTitleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores all twenty-six child references and the root without checking them. Only bind ensures
   * that none is null, so direct callers must supply every view themselves.
   */
  public ThermostatKp1c6Binding(@NonNull FrameLayout rootView, @NonNull ImageButton addButton,
      @NonNull MaterialButton heatStatusButton, @NonNull ImageButton lockButton,
      @NonNull MaterialButton lockStatusButton, @NonNull ImageButton modeButton,
      @NonNull ImageButton powerButton, @NonNull ImageButton reduceButton,
      @NonNull ImageButton smartButton, @NonNull MaterialButton statusOffButton,
      @NonNull ImageView backgroundImage, @NonNull ImageView modeImage,
      @NonNull MaterialCardView controlCard, @NonNull LinearLayout deviceStatusLayout,
      @NonNull MaterialCardView messageCard, @NonNull ConstraintLayout statusLayout,
      @NonNull ConstraintLayout status2Layout, @NonNull TextView currentTempText,
      @NonNull TextView currentTitleText, @NonNull TextView measureTempText,
      @NonNull TextView measureTempTitleText, @NonNull TextView modeText,
      @NonNull TextView messageText, @NonNull TextView nextTimerText,
      @NonNull TextView targetTempText, @NonNull TextView targetTempTitleText,
      @NonNull MaterialToolbar toolbar) {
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
    this.status2Layout = status2Layout;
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatKp1c6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatKp1c6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes. Attaching is done by hand
    // below so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c6, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatKp1c6Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then breaks out of this labeled block if the lookup returned null. The
    // code after the block therefore runs only on failure, with id naming the missing view.
    missingId: {
      // The order of lookups decides which id is reported. For example, if both button_add and
      // toolbar are absent, the exception names button_add, because it is checked first.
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

      id = R.id.layout_control;
      // The found view is cast to the variable's type. A layout_control that exists but is not a
      // MaterialCardView throws ClassCastException here instead of breaking out.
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
      ConstraintLayout status2Layout = ViewBindings.findChildViewById(rootView, id);
      if (status2Layout == null) {
        break missingId;
      }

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

      // This lookup uses the camelCase id textMsg, unlike the underscore-style ids around it.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout. The argument order
      // must match the constructor's parameter order exactly.
      return new ThermostatKp1c6Binding((FrameLayout) rootView, addButton, heatStatusButton,
          lockButton, lockStatusButton, modeButton, powerButton, reduceButton, smartButton,
          statusOffButton, backgroundImage, modeImage, controlCard, deviceStatusLayout, messageCard,
          statusLayout, status2Layout, currentTempText, currentTitleText, measureTempText,
          measureTempTitleText, modeText, messageText, nextTimerText, targetTempText,
          targetTempTitleText, toolbar);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
