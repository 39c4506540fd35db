/*
 * Turns the mode-setting screen layout into an object holding typed references to its views. An
 * inflate call builds the view tree from the layout resource and hands the root to bind. bind
 * looks up each required child by id and either returns a new instance or throws. All fourteen
 * fields, the root included, are assigned once in the constructor and never change, so callers
 * read them directly after inflating. Lookup order only matters when something is absent, because
 * bind stops at the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Holds one reference per required view and neither reads nor changes any view state, so listeners
 * and displayed values are set by whoever obtains an instance.
 */
public final class DeviceHighOrderModeSetBinding implements ViewBinding {
  /**
   * The outermost view of the layout, which is the same object that was passed to bind; getRoot
   * returns it so it can be used as the screen's content.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutFan;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final LinearLayout layoutPower;

  @NonNull
  public final LinearLayout layoutSwing;

  @NonNull
  public final LinearLayout layoutTemp;

  @NonNull
  public final TextView textFan;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textSwing;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the fields without checking them, since the NonNull marks are only hints. A direct
   * call with a null argument therefore leaves that field null, whereas bind never passes null.
   */
  public DeviceHighOrderModeSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull LinearLayout layoutFan,
      @NonNull LinearLayout layoutMode, @NonNull LinearLayout layoutPower,
      @NonNull LinearLayout layoutSwing, @NonNull LinearLayout layoutTemp,
      @NonNull TextView textFan, @NonNull TextView textMode, @NonNull TextView textPower,
      @NonNull TextView textSwing, @NonNull TextView textTemp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutFan = layoutFan;
    this.layoutMode = layoutMode;
    this.layoutPower = layoutPower;
    this.layoutSwing = layoutSwing;
    this.layoutTemp = layoutTemp;
    this.textFan = textFan;
    this.textMode = textMode;
    this.textPower = textPower;
    this.textSwing = textSwing;
    this.textTemp = textTemp;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use layout methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated tree stays detached and its root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static DeviceHighOrderModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHighOrderModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it. Attachment is
    // always false here so that inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_high_order_mode_set_action, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. Views are checked in field order, so with
   * both button_save and toolbar absent, only button_save is reported.
   */
  @NonNull
  public static DeviceHighOrderModeSetBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_fan;
      LinearLayout layoutFan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFan == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      LinearLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_power;
      LinearLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_swing;
      LinearLayout layoutSwing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwing == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      LinearLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.text_fan;
      TextView textFan = ViewBindings.findChildViewById(rootView, id);
      if (textFan == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_swing;
      TextView textSwing = ViewBindings.findChildViewById(rootView, id);
      if (textSwing == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new DeviceHighOrderModeSetBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutFan, layoutMode, layoutPower, layoutSwing, layoutTemp, textFan, textMode, textPower,
          textSwing, textTemp, toolbar);
    }
    // id still holds the value of the failed lookup. getResourceName turns it into a full name of
    // the form package:id/layout_fan, so the message names the resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
