/*
 * Binds the eight named child views of the activity_device_electricity_price_config_single_set
 * layout, with its LinearLayout root, into final typed fields: one Button, two EditTexts, a
 * LinearLayout, three TextViews and a toolbar. Callers get an instance from either inflate
 * overload, which inflates the layout and calls bind, or from bind on an existing tree. bind
 * checks the ids in field order and constructs the binding only if every one is found; otherwise
 * it throws a NullPointerException naming the first absent id. It shares field names such as
 * buttonSave, layoutDate, textDate and toolbar with ActivityDeviceElectricityPriceConfigBinding,
 * but binds a different layout resource.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceElectricityPriceConfigSingleSetBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind, cast to LinearLayout; getRoot returns this object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * Named editOtherPrice, with Other in the middle, and matched by R.id.editOtherPrice in bind;
   * the two TextViews use numbered names textOther1 and textOther2 instead.
   */
  @NonNull
  public final EditText editOtherPrice;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textOther1;

  @NonNull
  public final TextView textOther2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the nine references without checks. Only bind guarantees they are non-null, so callers
   * who use this constructor directly must pass real views in this exact order.
   */
  public ActivityDeviceElectricityPriceConfigSingleSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull EditText editOtherPrice, @NonNull EditText editPrice,
      @NonNull LinearLayout layoutDate, @NonNull TextView textDate, @NonNull TextView textOther1,
      @NonNull TextView textOther2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editOtherPrice = editOtherPrice;
    this.editPrice = editPrice;
    this.layoutDate = layoutDate;
    this.textDate = textDate;
    this.textOther1 = textOther1;
    this.textOther2 = textOther2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigSingleSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigSingleSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, not parent. Attaching is
    // left to the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_electricity_price_config_single_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceElectricityPriceConfigSingleSetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break out of this block lands on the exception below, with id holding the lookup that
    // failed.
    missingId: {
      // Lookups run in field order, buttonSave first and toolbar last, so that order decides which
      // id is reported when several are missing.
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editOtherPrice;
      EditText editOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (editOtherPrice == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textOther1;
      TextView textOther1 = ViewBindings.findChildViewById(rootView, id);
      if (textOther1 == null) {
        break missingId;
      }

      id = R.id.textOther2;
      TextView textOther2 = ViewBindings.findChildViewById(rootView, id);
      if (textOther2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all eight lookups found a view. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new ActivityDeviceElectricityPriceConfigSingleSetBinding((LinearLayout) rootView,
          buttonSave, editOtherPrice, editPrice, layoutDate, textDate, textOther1, textOther2,
          toolbar);
    }
    // Example: if textOther2 is missing, the six earlier lookups succeed, id equals
    // R.id.textOther2, and the message ends with its package:id/textOther2 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
