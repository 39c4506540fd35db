/*
 * Wraps the boiler parameter-setting layout in a ViewBinding that holds its root and five child
 * views. Both inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only if all are found; otherwise it throws a
 * NullPointerException that names the missing ID.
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

public final class BoilerParamSetBinding implements ViewBinding {
  /**
   * The view that bind received, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final TextView textTempCorrection;

  @NonNull
  public final MaterialToolbar toolbar;

  public BoilerParamSetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull LinearLayout layoutCorrectionTemp,
      @NonNull TextView textTempCorrection, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.textTempCorrection = textTempCorrection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoilerParamSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from its XML attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoilerParamSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the root rather than the parent, which is
    // what bind needs, while a given parent still supplies layout params for the root. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c14_param_set, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoilerParamSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Every lookup sets id before searching, so breaking out of this labeled block leaves id
    // holding the first view, in this order, that was not found.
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

      id = R.id.layout_correction_temp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_correction;
      TextView textTempCorrection = ViewBindings.findChildViewById(rootView, id);
      if (textTempCorrection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BoilerParamSetBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutCorrectionTemp, textTempCorrection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
