/*
 * Gives typed, non-null access to the twenty-five required views of one settings layout: two
 * buttons, eleven LinearLayouts, eleven TextViews and a toolbar. The layouts and text views pair
 * up by name. inflate builds the tree and passes its root to bind. bind looks up the ids in a
 * fixed order (buttons, all layouts, all texts, toolbar) and constructs the object only when every
 * lookup succeeds; otherwise it throws naming the first missing id.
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
 * Every field is final and public, set once by the constructor from the views bind found.
 */
public final class ThermostatParamBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * The eleven layout fields and the eleven text fields below match one to one by name, for
   * example antifreezeTempLayout with antifreezeTempText.
   */
  @NonNull
  public final LinearLayout antifreezeTempLayout;

  @NonNull
  public final LinearLayout correctionTempLayout;

  @NonNull
  public final LinearLayout lowerLimitLayout;

  @NonNull
  public final LinearLayout powerOffMemoryLayout;

  @NonNull
  public final LinearLayout protectTempLayout;

  @NonNull
  public final LinearLayout protectTimeLayout;

  @NonNull
  public final LinearLayout protectToleranceLayout;

  @NonNull
  public final LinearLayout relayReverseLayout;

  @NonNull
  public final LinearLayout toleranceLayout;

  @NonNull
  public final LinearLayout triggerProtectTimeLayout;

  @NonNull
  public final LinearLayout upperLimitLayout;

  @NonNull
  public final TextView antifreezeTempText;

  @NonNull
  public final TextView correctionTempText;

  @NonNull
  public final TextView lowerLimitText;

  @NonNull
  public final TextView powerOffMemoryText;

  @NonNull
  public final TextView protectTempText;

  @NonNull
  public final TextView protectTimeText;

  @NonNull
  public final TextView protectToleranceText;

  @NonNull
  public final TextView relayReverseText;

  @NonNull
  public final TextView toleranceText;

  @NonNull
  public final TextView triggerProtectTimeText;

  @NonNull
  public final TextView upperLimitText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes twenty-six parameters in the order bind passes them. Since many share a type, swapping
   * two LinearLayout or TextView arguments still compiles, so the call in bind must keep this
   * exact order.
   */
  public ThermostatParamBinding2(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull LinearLayout antifreezeTempLayout,
      @NonNull LinearLayout correctionTempLayout, @NonNull LinearLayout lowerLimitLayout,
      @NonNull LinearLayout powerOffMemoryLayout, @NonNull LinearLayout protectTempLayout,
      @NonNull LinearLayout protectTimeLayout, @NonNull LinearLayout protectToleranceLayout,
      @NonNull LinearLayout relayReverseLayout, @NonNull LinearLayout toleranceLayout,
      @NonNull LinearLayout triggerProtectTimeLayout, @NonNull LinearLayout upperLimitLayout,
      @NonNull TextView antifreezeTempText, @NonNull TextView correctionTempText,
      @NonNull TextView lowerLimitText, @NonNull TextView powerOffMemoryText,
      @NonNull TextView protectTempText, @NonNull TextView protectTimeText,
      @NonNull TextView protectToleranceText, @NonNull TextView relayReverseText,
      @NonNull TextView toleranceText, @NonNull TextView triggerProtectTimeText,
      @NonNull TextView upperLimitText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.antifreezeTempLayout = antifreezeTempLayout;
    this.correctionTempLayout = correctionTempLayout;
    this.lowerLimitLayout = lowerLimitLayout;
    this.powerOffMemoryLayout = powerOffMemoryLayout;
    this.protectTempLayout = protectTempLayout;
    this.protectTimeLayout = protectTimeLayout;
    this.protectToleranceLayout = protectToleranceLayout;
    this.relayReverseLayout = relayReverseLayout;
    this.toleranceLayout = toleranceLayout;
    this.triggerProtectTimeLayout = triggerProtectTimeLayout;
    this.upperLimitLayout = upperLimitLayout;
    this.antifreezeTempText = antifreezeTempText;
    this.correctionTempText = correctionTempText;
    this.lowerLimitText = lowerLimitText;
    this.powerOffMemoryText = powerOffMemoryText;
    this.protectTempText = protectTempText;
    this.protectTimeText = protectTimeText;
    this.protectToleranceText = protectToleranceText;
    this.relayReverseText = relayReverseText;
    this.toleranceText = toleranceText;
    this.triggerProtectTimeText = triggerProtectTimeText;
    this.upperLimitText = upperLimitText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatParamBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and its own layout attributes
    // produce no params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatParamBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the root gets matching layout params, but never attaches here. The
    // addView below does that and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd05p6036_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the inflated root, not the parent, because the inflater was told
    // not to attach.
    return bind(root);
  }

  @NonNull
  public static ThermostatParamBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow group order, not pair order: all layouts come before any text. If both
    // layoutTolerance and textTolerance are missing, the error names layoutTolerance, and a
    // missing text is reported only once every layout was found.
    missingId: {
      id = R.id.button_cancel;
      // Each result is cast to its declared type at assignment, so an id that exists on a view of
      // another class throws ClassCastException instead of reaching the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Resource ids are used exactly as declared, in both the layout_antifreeze_temp and
      // layoutCorrectionTemp naming styles. Renaming an id in the layout means updating the
      // matching line here.
      id = R.id.layout_antifreeze_temp;
      LinearLayout antifreezeTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (antifreezeTempLayout == null) {
        break missingId;
      }

      id = R.id.layoutCorrectionTemp;
      LinearLayout correctionTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctionTempLayout == null) {
        break missingId;
      }

      id = R.id.layout_lower_limit;
      LinearLayout lowerLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimitLayout == null) {
        break missingId;
      }

      id = R.id.layout_power_off_memory;
      LinearLayout powerOffMemoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerOffMemoryLayout == null) {
        break missingId;
      }

      id = R.id.layoutProtectTemp;
      LinearLayout protectTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectTempLayout == null) {
        break missingId;
      }

      id = R.id.layoutProtectTime;
      LinearLayout protectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectTimeLayout == null) {
        break missingId;
      }

      id = R.id.layout_protect_tolerance;
      LinearLayout protectToleranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectToleranceLayout == null) {
        break missingId;
      }

      id = R.id.layout_relay_reverse;
      LinearLayout relayReverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayReverseLayout == null) {
        break missingId;
      }

      id = R.id.layoutTolerance;
      LinearLayout toleranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (toleranceLayout == null) {
        break missingId;
      }

      id = R.id.layoutTriggerProtectTime;
      LinearLayout triggerProtectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggerProtectTimeLayout == null) {
        break missingId;
      }

      id = R.id.layoutUpperLimit;
      LinearLayout upperLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLimitLayout == null) {
        break missingId;
      }

      // From here the text views are searched in the same order as the layouts above, ending with
      // textUpperLimit before the toolbar.
      id = R.id.text_antifreeze_temp;
      TextView antifreezeTempText = ViewBindings.findChildViewById(rootView, id);
      if (antifreezeTempText == null) {
        break missingId;
      }

      id = R.id.textCorrectionTemp;
      TextView correctionTempText = ViewBindings.findChildViewById(rootView, id);
      if (correctionTempText == null) {
        break missingId;
      }

      id = R.id.text_lower_limit;
      TextView lowerLimitText = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimitText == null) {
        break missingId;
      }

      id = R.id.text_power_off_memory;
      TextView powerOffMemoryText = ViewBindings.findChildViewById(rootView, id);
      if (powerOffMemoryText == null) {
        break missingId;
      }

      id = R.id.textProtectTemp;
      TextView protectTempText = ViewBindings.findChildViewById(rootView, id);
      if (protectTempText == null) {
        break missingId;
      }

      id = R.id.textProtectTime;
      TextView protectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (protectTimeText == null) {
        break missingId;
      }

      id = R.id.text_protect_tolerance;
      TextView protectToleranceText = ViewBindings.findChildViewById(rootView, id);
      if (protectToleranceText == null) {
        break missingId;
      }

      id = R.id.text_relay_reverse;
      TextView relayReverseText = ViewBindings.findChildViewById(rootView, id);
      if (relayReverseText == null) {
        break missingId;
      }

      id = R.id.textTolerance;
      TextView toleranceText = ViewBindings.findChildViewById(rootView, id);
      if (toleranceText == null) {
        break missingId;
      }

      id = R.id.textTriggerProtectTime;
      TextView triggerProtectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (triggerProtectTimeText == null) {
        break missingId;
      }

      id = R.id.textUpperLimit;
      TextView upperLimitText = ViewBindings.findChildViewById(rootView, id);
      if (upperLimitText == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only when all twenty-four other
      // views were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the root must itself be a
      // LinearLayout or this cast throws ClassCastException.
      return new ThermostatParamBinding2((LinearLayout) rootView, cancelButton, saveButton,
          antifreezeTempLayout, correctionTempLayout, lowerLimitLayout, powerOffMemoryLayout,
          protectTempLayout, protectTimeLayout, protectToleranceLayout, relayReverseLayout,
          toleranceLayout, triggerProtectTimeLayout, upperLimitLayout, antifreezeTempText,
          correctionTempText, lowerLimitText, powerOffMemoryText, protectTempText, protectTimeText,
          protectToleranceText, relayReverseText, toleranceText, triggerProtectTimeText,
          upperLimitText, toolbar);
    }
    // id still holds the failing lookup's value, for example R.id.textProtectTime, and
    // getResourceName turns it into "package:id/textProtectTime" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails the whole bind; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
