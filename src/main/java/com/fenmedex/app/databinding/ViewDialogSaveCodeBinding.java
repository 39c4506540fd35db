/*
 * Binds the view_dialog_save_code layout, a LinearLayout root holding two EditText fields with the
 * IDs edit_model and text_brand. inflate creates the tree and hands it to bind, which resolves
 * both fields or throws an exception naming the missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogSaveCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText textBrand;

  public ViewDialogSaveCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText editModel,
      @NonNull EditText textBrand) {
    this.rootView = rootView;
    this.editModel = editModel;
    this.textBrand = textBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSaveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSaveCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attachment happens below and only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_save_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSaveCodeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // edit_model is looked up before text_brand, so if both are absent the error names edit_model.
    missingId: {
      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.text_brand;
      EditText textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when both
      // children were found.
      return new ViewDialogSaveCodeBinding((LinearLayout) rootView, editModel, textBrand);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
