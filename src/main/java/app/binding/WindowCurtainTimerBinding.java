/*
 * Binds a timer dialog layout, a LinearLayout root with eight required children, into final
 * references. The children are OK and Cancel buttons, start and end TimePickers, a
 * CustomHorizontalPicker, and a RadioGroup with two RadioButtons. Both inflate overloads load
 * activity_device_window_and_curtain_k11c1_set_timer_dialog and call bind, which can also be used
 * on an existing view. bind checks the children in a fixed order and throws on the first one
 * absent, so a returned binding has all eight set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class WindowCurtainTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TimePicker endTimePicker;

  @NonNull
  public final CustomHorizontalPicker horizontalPicker;

  @NonNull
  public final RadioButton radioEnd;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioStart;

  @NonNull
  public final TimePicker startTimePicker;

  public WindowCurtainTimerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull TimePicker endTimePicker,
      @NonNull CustomHorizontalPicker horizontalPicker, @NonNull RadioButton radioEnd,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioStart,
      @NonNull TimePicker startTimePicker) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.endTimePicker = endTimePicker;
    this.horizontalPicker = horizontalPicker;
    this.radioEnd = radioEnd;
    this.radioGroup = radioGroup;
    this.radioStart = radioStart;
    this.startTimePicker = startTimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCurtainTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to dialogs that receive the view through setContentView or setView: there is no
    // parent, so the root starts unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCurtainTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the dialog's root rather than the parent. The
    // attach flag is applied through addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_window_and_curtain_k11c1_set_timer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCurtainTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The order of checks sets which child is reported when several are missing. For example, if
    // both buttonOk and radioStart are absent, the message names buttonOk.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.endTimePicker;
      TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      // This id is stored as horizontal_picker, unlike the camelCase ids around it, so a missing
      // picker is reported as "id/horizontal_picker". A view of another class under this id throws
      // ClassCastException at the assignment.
      id = R.id.horizontal_picker;
      CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

      id = R.id.radioEnd;
      RadioButton radioEnd = ViewBindings.findChildViewById(rootView, id);
      if (radioEnd == null) {
        break missingId;
      }

      // The RadioGroup and the two RadioButtons are separate lookups. Finding the group does not
      // ensure that radioStart and radioEnd exist, so each is checked on its own.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioStart;
      RadioButton radioStart = ViewBindings.findChildViewById(rootView, id);
      if (radioStart == null) {
        break missingId;
      }

      id = R.id.startTimePicker;
      TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new WindowCurtainTimerBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          endTimePicker, horizontalPicker, radioEnd, radioGroup, radioStart, startTimePicker);
    }
    // Worked case: if startTimePicker is the only missing child, every earlier check passes and id
    // equals R.id.startTimePicker at the break. The thrown NullPointerException then ends with
    // "id/startTimePicker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
