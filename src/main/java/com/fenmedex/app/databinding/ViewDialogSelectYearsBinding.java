/*
 * Binds the view_dialog_select_years layout: a LinearLayout root holding two NumberPicker widgets
 * with the IDs number_picker_1 and number_picker_2. inflate builds the tree and delegates to bind,
 * which resolves both pickers in that order and throws with the first missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogSelectYearsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final NumberPicker numberPicker2;

  public ViewDialogSelectYearsBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPicker1, @NonNull NumberPicker numberPicker2) {
    this.rootView = rootView;
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSelectYearsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSelectYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so that a true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_select_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSelectYearsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // A break skips the return and falls through to the throw, leaving id set to the picker that
    // was not found.
    missingId: {
      id = R.id.number_picker_1;
      NumberPicker numberPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker1 == null) {
        break missingId;
      }

      id = R.id.number_picker_2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewDialogSelectYearsBinding((LinearLayout) rootView, numberPicker1, numberPicker2);
    }
    // Resolves the numeric ID to its resource name so the exception says which picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
