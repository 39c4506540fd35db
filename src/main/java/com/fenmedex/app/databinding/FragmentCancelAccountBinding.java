/*
 * Holds the views of layout fragment_cancel_account. inflate builds the layout and passes its root
 * to bind, which looks up each of the eleven views by id and returns a binding only when all of
 * them are found. Lookups run in field order and stop at the first absent id, throwing a
 * NullPointerException that names that resource, so the message points at the first missing view.
 * Several fields are named differently from their ids.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenmedex.app.R;

/**
 * Binding for fragment_cancel_account: the views its screen reads, each looked up by id in bind.
 */
public final class FragmentCancelAccountBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * textCode1 to textCode6 come from ids edit_code1 to edit_code6 but are typed as TextView.
   */
  @NonNull
  public final TextView textCode1;

  @NonNull
  public final TextView textCode2;

  @NonNull
  public final TextView textCode3;

  @NonNull
  public final TextView textCode4;

  @NonNull
  public final TextView textCode5;

  @NonNull
  public final TextView textCode6;

  /**
   * Bound from id edit_text.
   */
  @NonNull
  public final EditText editCode;

  /**
   * Bound from id text_phone.
   */
  @NonNull
  public final TextView textCodeSentTo;

  /**
   * Bound from id text_timer.
   */
  @NonNull
  public final TextView textCountdown;

  /**
   * buttonConfirm is bound from button_ok, and buttonSendCode from button_retry.
   */
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSendCode;

  private FragmentCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCode1, @NonNull TextView textCode2, @NonNull TextView textCode3, @NonNull TextView textCode4, @NonNull TextView textCode5, @NonNull TextView textCode6, @NonNull EditText editCode, @NonNull TextView textCodeSentTo, @NonNull TextView textCountdown, @NonNull Button buttonConfirm, @NonNull Button buttonSendCode) {
    this.rootView = rootView;
    this.textCode1 = textCode1;
    this.textCode2 = textCode2;
    this.textCode3 = textCode3;
    this.textCode4 = textCode4;
    this.textCode5 = textCode5;
    this.textCode6 = textCode6;
    this.editCode = editCode;
    this.textCodeSentTo = textCodeSentTo;
    this.textCountdown = textCountdown;
    this.buttonConfirm = buttonConfirm;
    this.buttonSendCode = buttonSendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater build the root's layout params from it.
    // The root is added by hand only when attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the searched id,
    // which the code after the block reports.
    missingId: {
      id = R.id.edit_code1;
      TextView textCode1 = ViewBindings.findChildViewById(rootView, id);
      if (textCode1 == null) {
        break missingId;
      }

      id = R.id.edit_code2;
      TextView textCode2 = ViewBindings.findChildViewById(rootView, id);
      if (textCode2 == null) {
        break missingId;
      }

      id = R.id.edit_code3;
      TextView textCode3 = ViewBindings.findChildViewById(rootView, id);
      if (textCode3 == null) {
        break missingId;
      }

      id = R.id.edit_code4;
      TextView textCode4 = ViewBindings.findChildViewById(rootView, id);
      if (textCode4 == null) {
        break missingId;
      }

      id = R.id.edit_code5;
      TextView textCode5 = ViewBindings.findChildViewById(rootView, id);
      if (textCode5 == null) {
        break missingId;
      }

      id = R.id.edit_code6;
      TextView textCode6 = ViewBindings.findChildViewById(rootView, id);
      if (textCode6 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textCodeSentTo = ViewBindings.findChildViewById(rootView, id);
      if (textCodeSentTo == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonSendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentCancelAccountBinding((ConstraintLayout) rootView, textCode1, textCode2, textCode3, textCode4, textCode5, textCode6, editCode, textCodeSentTo, textCountdown, buttonConfirm, buttonSendCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
