/*
 * Binds the activity_device_infrared_ac_timer_detail layout: a toolbar, cancel and save buttons,
 * and seven setting rows (fan, mode, power, swing, temp, time, week), each a ConstraintLayout
 * container paired with a TextView. Both inflate overloads end in bind, which resolves all
 * seventeen child views by id under the LinearLayout root. It either builds the binding or throws
 * an exception naming the first view that is absent. The fields are final, so a binding keeps the
 * views found at bind time and never looks them up again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredAcTimerDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Container for the fan row. The seven layout fields and the seven text fields form one
   * container and text pair per setting, and bind requires every one of them.
   */
  @NonNull
  public final ConstraintLayout fanLayout;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final ConstraintLayout powerLayout;

  @NonNull
  public final ConstraintLayout swingLayout;

  @NonNull
  public final ConstraintLayout tempLayout;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final ConstraintLayout weekLayout;

  @NonNull
  public final TextView fanText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final TextView swingText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references exactly as given, with no checks. Only bind guarantees that every view
   * exists, so code that calls this constructor directly must supply all seventeen children
   * itself.
   */
  public InfraredAcTimerDetailBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull ConstraintLayout fanLayout,
      @NonNull ConstraintLayout modeLayout, @NonNull ConstraintLayout powerLayout,
      @NonNull ConstraintLayout swingLayout, @NonNull ConstraintLayout tempLayout,
      @NonNull ConstraintLayout timeLayout, @NonNull ConstraintLayout weekLayout,
      @NonNull TextView fanText, @NonNull TextView modeText, @NonNull TextView powerText,
      @NonNull TextView swingText, @NonNull TextView tempText, @NonNull TextView timeText,
      @NonNull TextView weekText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.fanLayout = fanLayout;
    this.modeLayout = modeLayout;
    this.powerLayout = powerLayout;
    this.swingLayout = swingLayout;
    this.tempLayout = tempLayout;
    this.timeLayout = timeLayout;
    this.weekLayout = weekLayout;
    this.fanText = fanText;
    this.modeText = modeText;
    this.powerText = powerText;
    this.swingText = swingText;
    this.tempText = tempText;
    this.timeText = timeText;
    this.weekText = weekText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredAcTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredAcTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout attributes are resolved against it, but attaching
    // is left to the step below. This keeps the view that is returned and bound equal to the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_timer_detail, parent, false);
    // When attachToParent is true, parent must not be null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredAcTimerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id and then breaks out of this labeled block if the view is null.
    // Code after the block therefore runs only on failure, and id names the view that was missing.
    missingId: {
      // Lookups run in this fixed order, so a layout missing both button_cancel and toolbar is
      // reported as missing button_cancel.
      id = R.id.button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      // The result type comes from the variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here rather than yielding null.
      ConstraintLayout fanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fanLayout == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      ConstraintLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.layout_power;
      ConstraintLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.layout_swing;
      ConstraintLayout swingLayout = ViewBindings.findChildViewById(rootView, id);
      if (swingLayout == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.text_fan;
      TextView fanText = ViewBindings.findChildViewById(rootView, id);
      if (fanText == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.text_swing;
      TextView swingText = ViewBindings.findChildViewById(rootView, id);
      if (swingText == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, which matches the type returned
      // by getRoot.
      return new InfraredAcTimerDetailBinding((LinearLayout) rootView, cancelButton, saveButton,
          fanLayout, modeLayout, powerLayout, swingLayout, tempLayout, timeLayout, weekLayout,
          fanText, modeText, powerText, swingText, tempText, timeText, weekText, toolbar);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
