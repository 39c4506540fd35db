/*
 * Wraps the door sub-device parameter layout in a ViewBinding with a LinearLayout root, six
 * SwitchCompat toggles, three TextViews and a MaterialToolbar. Both inflate overloads produce the
 * layout's root and pass it to bind, which resolves all ten children by ID in the order the fields
 * are declared. bind returns a binding only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredDoorSetParamBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its LinearLayout cast; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchCloseDoor;

  @NonNull
  public final SwitchCompat switchIn;

  @NonNull
  public final SwitchCompat switchInductionIn;

  @NonNull
  public final SwitchCompat switchInductionOut;

  @NonNull
  public final SwitchCompat switchOut;

  @NonNull
  public final SwitchCompat switchSmartManual;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textComplete;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain field assignment with no checks; bind is the path that guarantees each argument was
   * found.
   */
  public InfraredDoorSetParamBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchCloseDoor, @NonNull SwitchCompat switchIn,
      @NonNull SwitchCompat switchInductionIn, @NonNull SwitchCompat switchInductionOut,
      @NonNull SwitchCompat switchOut, @NonNull SwitchCompat switchSmartManual,
      @NonNull TextView textCancel, @NonNull TextView textComplete, @NonNull TextView textTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.switchCloseDoor = switchCloseDoor;
    this.switchIn = switchIn;
    this.switchInductionIn = switchInductionIn;
    this.switchInductionOut = switchInductionOut;
    this.switchOut = switchOut;
    this.switchSmartManual = switchSmartManual;
    this.textCancel = textCancel;
    this.textComplete = textComplete;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredDoorSetParamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes produce no layout params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredDoorSetParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind expects, while a non-null
    // parent still supplies layout params. The manual addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_kp5c3_sub_dev_door_set_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredDoorSetParamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Each lookup stores its ID in id first, so breaking out of this labeled block hands the code
    // below the ID of the view that was missing.
    missingId: {
      id = R.id.switchCloseDoor;
      SwitchCompat switchCloseDoor = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseDoor == null) {
        break missingId;
      }

      id = R.id.switchIn;
      SwitchCompat switchIn = ViewBindings.findChildViewById(rootView, id);
      if (switchIn == null) {
        break missingId;
      }

      id = R.id.switchInductionIn;
      SwitchCompat switchInductionIn = ViewBindings.findChildViewById(rootView, id);
      if (switchInductionIn == null) {
        break missingId;
      }

      id = R.id.switchInductionOut;
      SwitchCompat switchInductionOut = ViewBindings.findChildViewById(rootView, id);
      if (switchInductionOut == null) {
        break missingId;
      }

      id = R.id.switchOut;
      SwitchCompat switchOut = ViewBindings.findChildViewById(rootView, id);
      if (switchOut == null) {
        break missingId;
      }

      id = R.id.switchSmartManual;
      SwitchCompat switchSmartManual = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartManual == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textComplete;
      TextView textComplete = ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its ID is reported only if all nine earlier views were
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups pass; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new InfraredDoorSetParamBinding((LinearLayout) rootView, switchCloseDoor, switchIn,
          switchInductionIn, switchInductionOut, switchOut, switchSmartManual, textCancel,
          textComplete, textTitle, toolbar);
    }
    // Translates the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
