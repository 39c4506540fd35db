/*
 * Holds the views of the view_popupwindow_set_timer_detail layout: cancel and complete image
 * buttons, a NumberPicker and a TimePicker under a root LinearLayout. inflate and bind both return
 * a holder built by bind, which finds the four children by id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PopupWindowSetTimerDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view, so contentLayout and rootView are the same
   * object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final ImageButton imageButtonComplete;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TimePicker timePicker;

  public PopupWindowSetTimerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton imageButtonCancel,
      @NonNull ImageButton imageButtonComplete, @NonNull NumberPicker numberPicker,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageButtonCancel = imageButtonCancel;
    this.imageButtonComplete = imageButtonComplete;
    this.numberPicker = numberPicker;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowSetTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSetTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, so a
    // null parent then fails.
    View root = inflater.inflate(R.layout.view_popupwindow_set_timer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSetTimerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any id is assigned, so a non-LinearLayout root throws ClassCastException here
      // rather than the missing-view NullPointerException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here each id is stored before its lookup so a break reports the right view. For
      // example, a missing numberPicker gives a message naming numberPicker, and timePicker is not
      // searched.
      id = R.id.imageButtonCancel;
      ImageButton imageButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonComplete;
      ImageButton imageButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonComplete == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new PopupWindowSetTimerDetailBinding((LinearLayout) rootView, contentLayout,
          imageButtonCancel, imageButtonComplete, numberPicker, timePicker);
    }
    // Converts the recorded id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
