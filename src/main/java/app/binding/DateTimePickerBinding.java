/*
 * Wraps the date-and-time popup layout in a ViewBinding that holds its LinearLayout root and nine
 * children: a CustomHorizontalPicker, two ImageButtons, four NumberPickers and two TextViews.
 * inflate creates the layout and passes the root to bind, which resolves each child by ID in a
 * fixed order. The binding is built only if all nine lookups succeed; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The generic lookup in bind is assigned straight to this type, so a view of another class under
   * this ID fails there with ClassCastException.
   */
  @NonNull
  public final CustomHorizontalPicker horizontalPicker;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final ImageButton imageButtonComplete;

  @NonNull
  public final NumberPicker pickerEndHour;

  @NonNull
  public final NumberPicker pickerEndMinute;

  @NonNull
  public final NumberPicker pickerStartHour;

  @NonNull
  public final NumberPicker pickerStartMinute;

  @NonNull
  public final TextView textPickerMsg;

  @NonNull
  public final TextView textTitle;

  /**
   * Only assigns fields; the non-null guarantee holds for bindings made by bind, which checks each
   * view before calling this.
   */
  public DateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalPicker horizontalPicker,
      @NonNull ImageButton imageButtonCancel, @NonNull ImageButton imageButtonComplete,
      @NonNull NumberPicker pickerEndHour, @NonNull NumberPicker pickerEndMinute,
      @NonNull NumberPicker pickerStartHour, @NonNull NumberPicker pickerStartMinute,
      @NonNull TextView textPickerMsg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.horizontalPicker = horizontalPicker;
    this.imageButtonCancel = imageButtonCancel;
    this.imageButtonComplete = imageButtonComplete;
    this.pickerEndHour = pickerEndHour;
    this.pickerEndMinute = pickerEndMinute;
    this.pickerStartHour = pickerStartHour;
    this.pickerStartMinute = pickerStartMinute;
    this.textPickerMsg = textPickerMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent, so the root gets no layout params from its XML
    // attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only shapes the root's layout
    // params and the root, not the parent, reaches bind. addView then attaches it if asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_smart_config3_v2_add_date_and_time, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Every step writes id before its lookup, so a break leaves id pointing at the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.horizontal_picker;
      CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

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

      // The four NumberPicker lookups run end before start and hour before minute, following the
      // order of the constructor parameters.
      id = R.id.pickerEndHour;
      NumberPicker pickerEndHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndHour == null) {
        break missingId;
      }

      id = R.id.pickerEndMinute;
      NumberPicker pickerEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndMinute == null) {
        break missingId;
      }

      id = R.id.pickerStartHour;
      NumberPicker pickerStartHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartHour == null) {
        break missingId;
      }

      id = R.id.pickerStartMinute;
      NumberPicker pickerStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartMinute == null) {
        break missingId;
      }

      id = R.id.textPickerMsg;
      TextView textPickerMsg = ViewBindings.findChildViewById(rootView, id);
      if (textPickerMsg == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only with all nine views found; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new DateTimePickerBinding((LinearLayout) rootView, horizontalPicker,
          imageButtonCancel, imageButtonComplete, pickerEndHour, pickerEndMinute, pickerStartHour,
          pickerStartMinute, textPickerMsg, textTitle);
    }
    // Looks up the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
