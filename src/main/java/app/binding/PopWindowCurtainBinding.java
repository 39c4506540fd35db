/*
 * Binds the curtain pop-up layout, a RelativeLayout root holding two buttons and a horizontal
 * picker. inflate builds the tree and passes it to bind. bind looks up buttonCancel, buttonOk and
 * horizontal_picker in that order and returns a binding holding all three. If any is absent it
 * throws, naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class PopWindowCurtainBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button buttonCancel;

  public final Button buttonOk;

  public final CustomHorizontalPicker horizontalPicker;

  public PopWindowCurtainBinding(RelativeLayout rootView, Button buttonCancel,
      Button buttonOk, CustomHorizontalPicker horizontalPicker) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.horizontalPicker = horizontalPicker;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopWindowCurtainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowCurtainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then optionally appended to parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pop_window_and_crtain_k11c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowCurtainBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.horizontal_picker;
      CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

      // All three views are non-null here. The root must be a RelativeLayout, since any other root
      // type fails this cast.
      return new PopWindowCurtainBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          horizontalPicker);
    }
    // id holds the first failing lookup; for example, if both buttons exist but the picker does
    // not, the message names horizontal_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
