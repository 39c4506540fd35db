/*
 * Binds a dialog layout with a title, a message, three number pickers and close and OK buttons.
 * inflate builds the views and passes the root to bind. bind looks up all seven ids in declaration
 * order and returns a binding only when each is found; otherwise it throws, naming the first
 * missing id. Picker ranges and values are left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ThreeNumberPickerDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonClose;

  public final Button buttonOk;

  /**
   * The numbered picker fields map one-to-one to the ids number_picker1 to number_picker3. The
   * binding assigns them no range or value.
   */
  public final NumberPicker numberPicker1;

  public final NumberPicker numberPicker2;

  public final NumberPicker numberPicker3;

  public final TextView textMessage;

  public final TextView textTitle;

  public ThreeNumberPickerDialogBinding(LinearLayout rootView,
      Button buttonClose, Button buttonOk, NumberPicker numberPicker1,
      NumberPicker numberPicker2, NumberPicker numberPicker3,
      TextView textMessage, TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOk = buttonOk;
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
    this.numberPicker3 = numberPicker3;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThreeNumberPickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreeNumberPickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, so addView below is the only place the root joins
    // the parent, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_three_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeNumberPickerDialogBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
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

      // For example, if number_picker2 is absent, both buttons and number_picker1 are found and id
      // is left at number_picker2. The NullPointerException names it; number_picker3 and the text
      // views are never looked up.
      id = R.id.number_picker1;
      NumberPicker numberPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker1 == null) {
        break missingId;
      }

      id = R.id.number_picker2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }

      id = R.id.number_picker3;
      NumberPicker numberPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker3 == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The three NumberPicker arguments share a type, so their order here must match the
      // constructor's picker1, picker2, picker3 slots.
      return new ThreeNumberPickerDialogBinding((LinearLayout) rootView, buttonClose, buttonOk,
          numberPicker1, numberPicker2, numberPicker3, textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
