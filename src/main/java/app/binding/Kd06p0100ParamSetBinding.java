/*
 * Binds the parameter-setting layout to typed fields. One of an inflate pair builds the view tree
 * from the layout resource and passes its root to bind. bind resolves thirteen required children
 * by id in a fixed order and constructs the instance. If any child is absent, it throws a
 * NullPointerException naming the first one not found. The root plus those thirteen views make
 * fourteen final fields, each assigned once in the constructor. The class itself reads or changes
 * no view state.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Holds references only; showing values, handling the lock switch and reacting to the buttons are
 * done by whoever obtains an instance.
 */
public final class Kd06p0100ParamSetBinding implements ViewBinding {
  /**
   * The outermost view, the same object given to bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutHeatMode;

  @NonNull
  public final LinearLayout layoutProtectTemp;

  @NonNull
  public final LinearLayout layoutTempMaxLeft;

  @NonNull
  public final LinearLayout layoutTempMaxRight;

  /**
   * Typed as the AppCompat SwitchCompat. A view with this id of a different class would cause
   * ClassCastException when bind assigns it, not the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchLock;

  @NonNull
  public final TextView textHeatMode;

  @NonNull
  public final TextView textProtectTemp;

  @NonNull
  public final TextView textTempMaxLeft;

  /**
   * Looked up like every other field, so a layout without this title view fails to bind even
   * though the matching right-hand field has no title counterpart.
   */
  @NonNull
  public final TextView textTempMaxLeftTitle;

  @NonNull
  public final TextView textTempMaxRight;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Copies arguments into fields with no checks, because NonNull is only a hint. bind guarantees
   * non-null values; direct callers must do so themselves.
   */
  public Kd06p0100ParamSetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull LinearLayout layoutHeatMode,
      @NonNull LinearLayout layoutProtectTemp, @NonNull LinearLayout layoutTempMaxLeft,
      @NonNull LinearLayout layoutTempMaxRight, @NonNull SwitchCompat switchLock,
      @NonNull TextView textHeatMode, @NonNull TextView textProtectTemp,
      @NonNull TextView textTempMaxLeft, @NonNull TextView textTempMaxLeftTitle,
      @NonNull TextView textTempMaxRight, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutHeatMode = layoutHeatMode;
    this.layoutProtectTemp = layoutProtectTemp;
    this.layoutTempMaxLeft = layoutTempMaxLeft;
    this.layoutTempMaxRight = layoutTempMaxRight;
    this.switchLock = switchLock;
    this.textHeatMode = textHeatMode;
    this.textProtectTemp = textProtectTemp;
    this.textTempMaxLeft = textTempMaxLeft;
    this.textTempMaxLeftTitle = textTempMaxLeftTitle;
    this.textTempMaxRight = textTempMaxRight;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the interface's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static Kd06p0100ParamSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kd06p0100ParamSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves layout parameters against it. Using false keeps the return value as
    // the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_kd06p0100_param_set, parent, false);
    // Needs a non-null parent when the flag is true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned to id before its lookup, so an early exit leaves id pointing at the absent
   * view. For example, if switch_lock is absent, the six earlier lookups have passed and
   * switch_lock is the one reported.
   */
  @NonNull
  public static Kd06p0100ParamSetBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_heat_mode;
      LinearLayout layoutHeatMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeatMode == null) {
        break missingId;
      }

      id = R.id.layout_protect_temp;
      LinearLayout layoutProtectTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtectTemp == null) {
        break missingId;
      }

      id = R.id.layout_temp_max_left;
      LinearLayout layoutTempMaxLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMaxLeft == null) {
        break missingId;
      }

      id = R.id.layout_temp_max_right;
      LinearLayout layoutTempMaxRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMaxRight == null) {
        break missingId;
      }

      id = R.id.switch_lock;
      SwitchCompat switchLock = ViewBindings.findChildViewById(rootView, id);
      if (switchLock == null) {
        break missingId;
      }

      id = R.id.text_heat_mode;
      TextView textHeatMode = ViewBindings.findChildViewById(rootView, id);
      if (textHeatMode == null) {
        break missingId;
      }

      id = R.id.text_protect_temp;
      TextView textProtectTemp = ViewBindings.findChildViewById(rootView, id);
      if (textProtectTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_max_left;
      TextView textTempMaxLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTempMaxLeft == null) {
        break missingId;
      }

      id = R.id.text_temp_max_left_title;
      TextView textTempMaxLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTempMaxLeftTitle == null) {
        break missingId;
      }

      id = R.id.text_temp_max_right;
      TextView textTempMaxRight = ViewBindings.findChildViewById(rootView, id);
      if (textTempMaxRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast throws ClassCastException if
      // the supplied view is not a LinearLayout.
      return new Kd06p0100ParamSetBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutHeatMode, layoutProtectTemp, layoutTempMaxLeft, layoutTempMaxRight, switchLock,
          textHeatMode, textProtectTemp, textTempMaxLeft, textTempMaxLeftTitle, textTempMaxRight,
          toolbar);
    }
    // getResourceName expands the integer into a full name such as package:id/switch_lock, so the
    // message identifies the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
