/*
 * Binds view_menu_clear_data, a LinearLayout root with two required MaterialButtons. inflate
 * builds the tree from that layout and calls bind. bind looks both buttons up in a fixed order and
 * passes them with the root to the constructor, or throws naming the first id it could not find.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewMenuClearDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonStatisticsClear;

  @NonNull
  public final MaterialButton textCancel;

  /**
   * Stores the root and both buttons unchecked; only bind ensures they come from the same inflated
   * layout.
   */
  public ViewMenuClearDataBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonStatisticsClear, @NonNull MaterialButton textCancel) {
    this.rootView = rootView;
    this.buttonStatisticsClear = buttonStatisticsClear;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent; parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.view_menu_clear_data, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuClearDataBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing id is reported.
    int id;
    // Example: if button_statistics_clear is found but text_cancel is not, the block breaks with
    // id equal to R.id.text_cancel, and the message names text_cancel.
    missingId: {
      id = R.id.button_statistics_clear;
      MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatisticsClear == null) {
        break missingId;
      }

      // The field textCancel here maps to the snake_case id text_cancel, so a renamed id in the
      // layout must be matched in this line.
      id = R.id.text_cancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewMenuClearDataBinding((LinearLayout) rootView, buttonStatisticsClear,
          textCancel);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
