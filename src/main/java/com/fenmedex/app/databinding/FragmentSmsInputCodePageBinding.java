/*
 * Builds the binding for the SMS code entry page. inflate creates the view tree and bind resolves
 * twelve required child views by id, in a fixed order, before wrapping them with the root
 * ConstraintLayout. The fields are read by the page's code: six single-digit TextViews, the
 * EditText that takes the typed code, the sent-to and countdown texts, and the submit and resend
 * buttons. A layout lacking any of these views makes bind throw instead of returning.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_sms_input_code_page: the views its screen reads, each looked up by id in bind.
 */
public final class FragmentSmsInputCodePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customTitle;

  /**
   * Bound to edit_code1; the six digit fields are typed as TextView even though their ids are
   * named like edit fields.
   */
  @NonNull
  public final TextView codeDigit1;

  @NonNull
  public final TextView codeDigit2;

  @NonNull
  public final TextView codeDigit3;

  @NonNull
  public final TextView codeDigit4;

  @NonNull
  public final TextView codeDigit5;

  @NonNull
  public final TextView codeDigit6;

  /**
   * Bound to edit_text, the only view here typed as EditText, so it is the one that takes keyboard
   * input.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sentToText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final Button submitButton;

  /**
   * Typed as MaterialButton, so the layout's button_retry view must be one; findChildViewById's
   * generic return is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final MaterialButton resendButton;

  private FragmentSmsInputCodePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView customTitle, @NonNull TextView codeDigit1, @NonNull TextView codeDigit2, @NonNull TextView codeDigit3, @NonNull TextView codeDigit4, @NonNull TextView codeDigit5, @NonNull TextView codeDigit6, @NonNull EditText codeInput, @NonNull TextView sentToText, @NonNull TextView countdownText, @NonNull Button submitButton, @NonNull MaterialButton resendButton) {
    this.rootView = rootView;
    this.customTitle = customTitle;
    this.codeDigit1 = codeDigit1;
    this.codeDigit2 = codeDigit2;
    this.codeDigit3 = codeDigit3;
    this.codeDigit4 = codeDigit4;
    this.codeDigit5 = codeDigit5;
    this.codeDigit6 = codeDigit6;
    this.codeInput = codeInput;
    this.sentToText = sentToText;
    this.countdownText = countdownText;
    this.submitButton = submitButton;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsInputCodePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsInputCodePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and added afterwards only when attachToParent is true, so a null
    // parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.fragment_sms_input_code_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsInputCodePageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one that returns null breaks out of this block
    // with id still set to that view's id, so only one missing view is reported even if several
    // are absent.
    missingId: {
      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      // The digit views come from edit_code1 to edit_code6 in that order; codeDigit1 holds the
      // first digit and codeDigit6 the last.
      id = R.id.edit_code1;
      TextView codeDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit1 == null) {
        break missingId;
      }

      id = R.id.edit_code2;
      TextView codeDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit2 == null) {
        break missingId;
      }

      id = R.id.edit_code3;
      TextView codeDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit3 == null) {
        break missingId;
      }

      id = R.id.edit_code4;
      TextView codeDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit4 == null) {
        break missingId;
      }

      id = R.id.edit_code5;
      TextView codeDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit5 == null) {
        break missingId;
      }

      id = R.id.edit_code6;
      TextView codeDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (codeDigit6 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView sentToText = ViewBindings.findChildViewById(rootView, id);
      if (sentToText == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The submit button is bound to button_next, while the resend button below comes from
      // button_retry.
      id = R.id.button_next;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.button_retry;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all lookups have succeeded.
      return new FragmentSmsInputCodePageBinding((ConstraintLayout) rootView, customTitle, codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6, codeInput, sentToText, countdownText, submitButton, resendButton);
    }
    // getResourceName gives the readable package:type/name form of the failing id, which is placed
    // in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
