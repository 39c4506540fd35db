/*
 * Holds typed references to the views of the view_dialog_price_set_date layout: a LinearLayout
 * root, cancel and complete buttons, and start and end date pickers. Both inflate overloads end in
 * bind, which looks up each child by ID and then either builds the binding or throws an exception
 * naming the first ID it could not find. The fields are final and are set once in the constructor,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogPriceSetDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final DatePicker datePickerEnd;

  @NonNull
  public final DatePicker datePickerStart;

  public ViewDialogPriceSetDateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonComplete,
      @NonNull DatePicker datePickerEnd, @NonNull DatePicker datePickerStart) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonComplete = buttonComplete;
    this.datePickerEnd = datePickerEnd;
    this.datePickerStart = datePickerStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogPriceSetDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPriceSetDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params during
    // inflation while attachToParent alone decides attachment; if attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_price_set_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPriceSetDateBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // Each null lookup breaks out of this block, so when several views are absent only the first
    // in the order cancel, complete, end, start is reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonComplete;
      Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.datePickerEnd;
      DatePicker datePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (datePickerEnd == null) {
        break missingId;
      }

      id = R.id.datePickerStart;
      DatePicker datePickerStart = ViewBindings.findChildViewById(rootView, id);
      if (datePickerStart == null) {
        break missingId;
      }

      // The passed view must itself be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ViewDialogPriceSetDateBinding((LinearLayout) rootView, buttonCancel, buttonComplete,
          datePickerEnd, datePickerStart);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
