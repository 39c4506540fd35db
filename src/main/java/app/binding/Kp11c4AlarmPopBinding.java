/*
 * Binds the kp11c4_alarm_pop_window layout, exposing eleven child views: an alarm RecyclerView,
 * several text views, a radio group with three radio buttons, a switch and an inner layout. Only
 * the three-argument inflate exists, so callers always state the parent and whether to attach.
 * inflate builds the tree, and bind checks each of the eleven children in constructor order,
 * throwing at the first one absent. The binding holds final references to those views and never
 * looks them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class Kp11c4AlarmPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose id is alarmRecycle, not alarmRecycler, so a missing-view message
   * names alarmRecycle.
   */
  @NonNull
  public final RecyclerView alarmRecycler;

  @NonNull
  public final TextView clean;

  @NonNull
  public final TextView closePop;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView protectorIEEEAddr;

  @NonNull
  public final TextView protectorName;

  /**
   * radioButtonAlarm, radioButtonAll and radioButtonNormal are found by id lookups beneath the
   * root, independently of radioGroup, so each must carry its own id in the layout even when
   * nested in the group.
   */
  @NonNull
  public final RadioButton radioButtonAlarm;

  @NonNull
  public final RadioButton radioButtonAll;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchCompat switchKp11c4;

  public Kp11c4AlarmPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alarmRecycler, @NonNull TextView clean, @NonNull TextView closePop,
      @NonNull LinearLayout layout, @NonNull TextView protectorIEEEAddr,
      @NonNull TextView protectorName, @NonNull RadioButton radioButtonAlarm,
      @NonNull RadioButton radioButtonAll, @NonNull RadioButton radioButtonNormal,
      @NonNull RadioGroup radioGroup, @NonNull SwitchCompat switchKp11c4) {
    this.rootView = rootView;
    this.alarmRecycler = alarmRecycler;
    this.clean = clean;
    this.closePop = closePop;
    this.layout = layout;
    this.protectorIEEEAddr = protectorIEEEAddr;
    this.protectorName = protectorName;
    this.radioButtonAlarm = radioButtonAlarm;
    this.radioButtonAll = radioButtonAll;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroup = radioGroup;
    this.switchKp11c4 = switchKp11c4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp11c4AlarmPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params only, because attachToParent is forced to
    // false here. With attachToParent true, a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.kp11c4_alarm_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp11c4AlarmPopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks follow the constructor's order. For example, if radioGroup and switchKp11c4 are both
    // missing, the thrown message names only radioGroup, because the block exits at the tenth
    // lookup before the eleventh runs.
    missingId: {
      id = R.id.alarmRecycle;
      RecyclerView alarmRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmRecycler == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.closePop;
      TextView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.protectorIEEEAddr;
      TextView protectorIEEEAddr = ViewBindings.findChildViewById(rootView, id);
      if (protectorIEEEAddr == null) {
        break missingId;
      }

      id = R.id.protectorName;
      TextView protectorName = ViewBindings.findChildViewById(rootView, id);
      if (protectorName == null) {
        break missingId;
      }

      id = R.id.radioButtonAlarm;
      RadioButton radioButtonAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAlarm == null) {
        break missingId;
      }

      id = R.id.radioButtonAll;
      RadioButton radioButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAll == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switchKp11c4;
      SwitchCompat switchKp11c4 = ViewBindings.findChildViewById(rootView, id);
      if (switchKp11c4 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. Otherwise the cast throws ClassCastException,
      // after all eleven children were already found.
      return new Kp11c4AlarmPopBinding((LinearLayout) rootView, alarmRecycler, clean, closePop,
          layout, protectorIEEEAddr, protectorName, radioButtonAlarm, radioButtonAll,
          radioButtonNormal, radioGroup, switchKp11c4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
