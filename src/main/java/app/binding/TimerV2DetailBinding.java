/*
 * Binds the activity_device_timer_v2_detail layout: a cancel and a save button, seven
 * ConstraintLayout rows for fan, mode, power, swing, temp, time and week, a TextView for each of
 * those, and a toolbar. inflate builds the tree detached from any parent and passes it to bind,
 * which resolves all seventeen children by id and only then constructs the binding. The binding
 * stores final references and performs no further lookups, so every later access goes straight to
 * these fields.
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

public final class TimerV2DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * The seven layout fields and seven text fields come from separate lookups. A row layout present
   * without its text view, or the reverse, still makes bind throw.
   */
  @NonNull
  public final ConstraintLayout layoutFan;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final ConstraintLayout layoutSwing;

  @NonNull
  public final ConstraintLayout layoutTemp;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutWeek;

  @NonNull
  public final TextView textFan;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textSwing;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Fourteen of the eighteen parameters are ConstraintLayout or TextView, so arguments in the
   * wrong order compile yet bind fields to the wrong rows. bind passes them in this declared
   * order.
   */
  public TimerV2DetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull ConstraintLayout layoutFan,
      @NonNull ConstraintLayout layoutMode, @NonNull ConstraintLayout layoutPower,
      @NonNull ConstraintLayout layoutSwing, @NonNull ConstraintLayout layoutTemp,
      @NonNull ConstraintLayout layoutTime, @NonNull ConstraintLayout layoutWeek,
      @NonNull TextView textFan, @NonNull TextView textMode, @NonNull TextView textPower,
      @NonNull TextView textSwing, @NonNull TextView textTemp, @NonNull TextView textTime,
      @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutFan = layoutFan;
    this.layoutMode = layoutMode;
    this.layoutPower = layoutPower;
    this.layoutSwing = layoutSwing;
    this.layoutTemp = layoutTemp;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.textFan = textFan;
    this.textMode = textMode;
    this.textPower = textPower;
    this.textSwing = textSwing;
    this.textTemp = textTemp;
    this.textTime = textTime;
    this.textWeek = textWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerV2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to produce layout params
    // from, and the tree stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerV2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so inflate returns the layout's
    // root rather than parent. The requested attach is done afterward, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_timer_v2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerV2DetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks run buttons first, then the seven layouts, then the seven texts, then the toolbar.
    // With layout_week and text_fan both missing, the error names only layout_week, the ninth
    // lookup.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      ConstraintLayout layoutFan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFan == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      ConstraintLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_swing;
      ConstraintLayout layoutSwing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwing == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.text_fan;
      TextView textFan = ViewBindings.findChildViewById(rootView, id);
      if (textFan == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      // text_power is also an id in the socket layout. Because lookups search only beneath this
      // rootView, the shared id cannot pick up a view from another tree.
      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_swing;
      TextView textSwing = ViewBindings.findChildViewById(rootView, id);
      if (textSwing == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, only after
      // all seventeen children were found.
      return new TimerV2DetailBinding((LinearLayout) rootView, buttonCancel, buttonSave, layoutFan,
          layoutMode, layoutPower, layoutSwing, layoutTemp, layoutTime, layoutWeek, textFan,
          textMode, textPower, textSwing, textTemp, textTime, textWeek, toolbar);
    }
    // getResourceName turns the last id tried into a package:id/name string, for example one
    // ending in id/text_week when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
