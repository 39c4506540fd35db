/*
 * Binds the view_dialog_simple_number_picker layout, a LinearLayout root with a title, a tips
 * text, an action text, a NumberPicker and OK and close buttons. Its one special case is
 * contentLayout: it is taken from the root itself rather than looked up, so contentLayout and
 * rootView are the same object. inflate delegates to bind, which resolves the other six views in a
 * fixed order and throws on the first one missing.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogSimpleNumberPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same LinearLayout instance as rootView, as bind assigns it from the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTitle;

  public ViewDialogSimpleNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Button buttonClose, @NonNull Button buttonOk,
      @NonNull NumberPicker numberPicker, @NonNull TextView textAction, @NonNull TextView textTips,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.buttonClose = buttonClose;
    this.buttonOk = buttonOk;
    this.numberPicker = numberPicker;
    this.textAction = textAction;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSimpleNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSimpleNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_dialog_simple_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSimpleNumberPickerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    missingId: {
      // The root is cast without any ID lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, before any child view is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in the order close, OK, number picker, action, tips, title; the first null
      // ends the block, so if, say, both text_tips and text_title are absent, only text_tips is
      // named.
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as contentLayout.
      return new ViewDialogSimpleNumberPickerBinding((LinearLayout) rootView, contentLayout,
          buttonClose, buttonOk, numberPicker, textAction, textTips, textTitle);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
