/*
 * Binds the smart-config detail layout: a done button, a custom horizontal picker, four number
 * pickers and a toolbar. inflate turns the layout into views and delegates to bind. bind resolves
 * each id in turn and returns a binding only if all seven views are present; a missing one ends in
 * an exception carrying its resource name. Picker values are neither read nor set here; callers
 * use the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class SmartConfigDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonDone;

  public final CustomHorizontalPicker horizontalPicker;

  public final NumberPicker pickerEndHour;

  public final NumberPicker pickerEndMinute;

  public final NumberPicker pickerStartHour;

  public final NumberPicker pickerStartMinute;

  public final MaterialToolbar toolbar;

  public SmartConfigDetailBinding(LinearLayout rootView, Button buttonDone,
      CustomHorizontalPicker horizontalPicker, NumberPicker pickerEndHour,
      NumberPicker pickerEndMinute, NumberPicker pickerStartHour,
      NumberPicker pickerStartMinute, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.horizontalPicker = horizontalPicker;
    this.pickerEndHour = pickerEndHour;
    this.pickerEndMinute = pickerEndMinute;
    this.pickerStartHour = pickerStartHour;
    this.pickerStartMinute = pickerStartMinute;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SmartConfigDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SmartConfigDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so addView below attaches the root once. The flag being
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_smart_config_v2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SmartConfigDetailBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    // Ids here mix camelCase names (buttonDone, pickerEndHour) and snake_case ones
    // (horizontal_picker). Each must match the layout's id exactly, or the lookup returns null and
    // the block is left.
    missingId: {
      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.horizontal_picker;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view error.
      CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

      id = R.id.pickerEndHour;
      NumberPicker pickerEndHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndHour == null) {
        break missingId;
      }

      id = R.id.pickerEndMinute;
      NumberPicker pickerEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndMinute == null) {
        break missingId;
      }

      id = R.id.pickerStartHour;
      NumberPicker pickerStartHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartHour == null) {
        break missingId;
      }

      id = R.id.pickerStartMinute;
      NumberPicker pickerStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartMinute == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // In both the arguments and the constructor, end pickers come before start pickers. Swapping
      // two same-typed NumberPicker arguments would still compile but cross the fields.
      return new SmartConfigDetailBinding((LinearLayout) rootView, buttonDone, horizontalPicker,
          pickerEndHour, pickerEndMinute, pickerStartHour, pickerStartMinute, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
