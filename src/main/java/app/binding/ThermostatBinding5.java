/*
 * Wraps the activity_device_thermostat_kp1c7 layout in fifteen typed final fields covering
 * buttons, a ring image and its container, several linear layouts, text views and a toolbar. Both
 * inflate overloads inflate the layout and pass the root to bind, which resolves thirteen children
 * by id, takes contentLayout from the root itself, and returns a binding only if every lookup
 * succeeds. Because the fields are final and set once, a binding stays tied to the one view tree
 * it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * buttonFan and buttonLock are ImageButtons, while buttonMode and buttonPower are Buttons; each
   * declared type must match the view in the layout, since the lookup result is cast to it.
   */
  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final Button buttonMode;

  @NonNull
  public final Button buttonPower;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final RelativeLayout imageringRelative;

  @NonNull
  public final LinearLayout layoutActualWet;

  /**
   * Refers to the root, not to a child: bind assigns the cast root, so when built by bind rootView
   * and contentLayout are one object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout layoutTargetTemp;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final TextView textViewActualTemperature;

  @NonNull
  public final TextView textViewActualWet;

  @NonNull
  public final TextView textViewMode;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order matters: several parameters share a type, such as the four LinearLayouts and
   * four TextViews, so swapping two of them still compiles but binds the wrong view to a field.
   */
  public ThermostatBinding5(@NonNull LinearLayout rootView, @NonNull ImageButton buttonFan,
      @NonNull ImageButton buttonLock, @NonNull Button buttonMode, @NonNull Button buttonPower,
      @NonNull ImageView imageRing, @NonNull RelativeLayout imageringRelative,
      @NonNull LinearLayout layoutActualWet, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout layoutTargetTemp, @NonNull TextView textTargetTemp,
      @NonNull TextView textViewActualTemperature, @NonNull TextView textViewActualWet,
      @NonNull TextView textViewMode, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonFan = buttonFan;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.imageRing = imageRing;
    this.imageringRelative = imageringRelative;
    this.layoutActualWet = layoutActualWet;
    this.contentLayout = contentLayout;
    this.layoutTargetTemp = layoutTargetTemp;
    this.textTargetTemp = textTargetTemp;
    this.textViewActualTemperature = textViewActualTemperature;
    this.textViewActualWet = textViewActualWet;
    this.textViewMode = textViewMode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params, and the attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatBinding5 bind(@NonNull View rootView) {
    // Records the id being resolved, so a break out of the block reports the exact lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.buttonFan;
      // Each result is cast to its declared type on assignment; if this id named a plain Button in
      // the layout, the cast would throw ClassCastException instead of the missing-view error.
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
        break missingId;
      }

      id = R.id.buttonLock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      Button buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      Button buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.imageRing;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.imageringRelative;
      RelativeLayout imageringRelative = ViewBindings.findChildViewById(rootView, id);
      if (imageringRelative == null) {
        break missingId;
      }

      id = R.id.layoutActualWet;
      LinearLayout layoutActualWet = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualWet == null) {
        break missingId;
      }

      // Taken from the root in the middle of the lookups; it needs no lookup and can fail only
      // with ClassCastException, so its position does not change which id a failure reports.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.layoutTargetTemp;
      LinearLayout layoutTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetTemp == null) {
        break missingId;
      }

      id = R.id.textTargetTemp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      id = R.id.textViewActualTemperature;
      TextView textViewActualTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualTemperature == null) {
        break missingId;
      }

      id = R.id.textViewActualWet;
      TextView textViewActualWet = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualWet == null) {
        break missingId;
      }

      id = R.id.textViewMode;
      TextView textViewMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout and the cast rootView passed here are the same object.
      return new ThermostatBinding5((LinearLayout) rootView, buttonFan, buttonLock, buttonMode,
          buttonPower, imageRing, imageringRelative, layoutActualWet, contentLayout,
          layoutTargetTemp, textTargetTemp, textViewActualTemperature, textViewActualWet,
          textViewMode, toolbar);
    }
    // If textViewActualWet is absent, id still holds R.id.textViewActualWet when the block is
    // left, and the message ends in id/textViewActualWet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
