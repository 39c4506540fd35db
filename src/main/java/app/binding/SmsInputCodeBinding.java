/*
 * Wraps the views of the fragment_sms_input_code_page layout, whose root is a ConstraintLayout
 * rather than a LinearLayout. Its thirteen children are next and retry buttons, a title, six code
 * text views, an edit text, a code container, and phone and timer texts. inflate inflates the
 * layout and hands the root to bind. bind looks up all thirteen children in order and either
 * returns a filled holder or throws with the first id it could not find. Only the three-argument
 * inflate is offered.
 */
package app.binding;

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

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SmsInputCodeBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind, and getRoot returns this same type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView customTitle;

  /**
   * The six editCode fields are TextView, not EditText; editText alone is the EditText, and this
   * class keeps nothing linking their contents.
   */
  @NonNull
  public final TextView editCode1;

  @NonNull
  public final TextView editCode2;

  @NonNull
  public final TextView editCode3;

  @NonNull
  public final TextView editCode4;

  @NonNull
  public final TextView editCode5;

  @NonNull
  public final TextView editCode6;

  @NonNull
  public final EditText editText;

  /**
   * A nested ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textTimer;

  public SmsInputCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull MaterialButton retryButton, @NonNull TextView customTitle,
      @NonNull TextView editCode1, @NonNull TextView editCode2, @NonNull TextView editCode3,
      @NonNull TextView editCode4, @NonNull TextView editCode5, @NonNull TextView editCode6,
      @NonNull EditText editText, @NonNull ConstraintLayout layoutCode,
      @NonNull TextView textPhone, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.retryButton = retryButton;
    this.customTitle = customTitle;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
    this.editCode3 = editCode3;
    this.editCode4 = editCode4;
    this.editCode5 = editCode5;
    this.editCode6 = editCode6;
    this.editText = editText;
    this.layoutCode = layoutCode;
    this.textPhone = textPhone;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers without a container pass null and false.
   */
  @NonNull
  public static SmsInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_sms_input_code_page, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsInputCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if edit_code4 is absent, the lookups for button_next through edit_code3 succeed, id
    // is left at edit_code4, and the message names that id. edit_code5 and every later id are not
    // searched.
    missingId: {
      id = R.id.button_next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.edit_code1;
      TextView editCode1 = ViewBindings.findChildViewById(rootView, id);
      if (editCode1 == null) {
        break missingId;
      }

      id = R.id.edit_code2;
      TextView editCode2 = ViewBindings.findChildViewById(rootView, id);
      if (editCode2 == null) {
        break missingId;
      }

      id = R.id.edit_code3;
      TextView editCode3 = ViewBindings.findChildViewById(rootView, id);
      if (editCode3 == null) {
        break missingId;
      }

      id = R.id.edit_code4;
      TextView editCode4 = ViewBindings.findChildViewById(rootView, id);
      if (editCode4 == null) {
        break missingId;
      }

      id = R.id.edit_code5;
      TextView editCode5 = ViewBindings.findChildViewById(rootView, id);
      if (editCode5 == null) {
        break missingId;
      }

      id = R.id.edit_code6;
      TextView editCode6 = ViewBindings.findChildViewById(rootView, id);
      if (editCode6 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_code;
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a root that is not a
      // ConstraintLayout passes every lookup and then throws ClassCastException. The six code
      // TextViews must stay in order, because swapping them still compiles.
      return new SmsInputCodeBinding((ConstraintLayout) rootView, nextButton, retryButton,
          customTitle, editCode1, editCode2, editCode3, editCode4, editCode5, editCode6, editText,
          layoutCode, textPhone, textTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
