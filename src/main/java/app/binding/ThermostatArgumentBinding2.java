/*
 * Binds a settings form to final fields of one object: eleven labelled rows, a switch, cancel and
 * OK buttons and a toolbar, twenty-six children plus the root. inflate builds the layout and
 * passes its root to bind. bind resolves the children one ID at a time in a fixed order: the
 * buttons, the eleven row layouts, the switch, the eleven row labels, and the toolbar last. Only
 * when all resolve does bind call the constructor; the first failure stops the lookups and becomes
 * a NullPointerException naming that ID.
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

public final class ThermostatArgumentBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * Each row layout pairs with a TextView of the same stem declared after the switch, for example
   * antifreezeLayout with antifreezeText.
   */
  @NonNull
  public final LinearLayout antifreezeLayout;

  @NonNull
  public final LinearLayout correctionTempLayout;

  @NonNull
  public final LinearLayout dehumLayout;

  @NonNull
  public final LinearLayout protectTempLayout;

  @NonNull
  public final LinearLayout protectTimeLayout;

  /**
   * These three rows use snake_case IDs such as R.id.layout_temp_comfortable, while the rows
   * around them use camelCase IDs such as R.id.layoutAntifreeze. Any ID edit must keep each
   * spelling exactly.
   */
  @NonNull
  public final LinearLayout comfortableTempLayout;

  @NonNull
  public final LinearLayout energySaveTempLayout;

  @NonNull
  public final LinearLayout goOutTempLayout;

  /**
   * From here on the row IDs are camelCase again, starting with R.id.layoutTolerance.
   */
  @NonNull
  public final LinearLayout toleranceLayout;

  @NonNull
  public final LinearLayout triggerProtectTimeLayout;

  @NonNull
  public final LinearLayout upperLimitLayout;

  /**
   * The binding's only switch, bound from R.id.switchShowFloorTemp; the view there must be a
   * SwitchCompat or subclass.
   */
  @NonNull
  public final SwitchCompat showFloorTempSwitch;

  /**
   * The eleven labels follow in the same order as the eleven row layouts above.
   */
  @NonNull
  public final TextView antifreezeText;

  @NonNull
  public final TextView correctionTempText;

  @NonNull
  public final TextView dehumText;

  @NonNull
  public final TextView protectTempText;

  @NonNull
  public final TextView protectTimeText;

  @NonNull
  public final TextView comfortableTempText;

  @NonNull
  public final TextView energySaveTempText;

  @NonNull
  public final TextView goOutTempText;

  @NonNull
  public final TextView toleranceText;

  @NonNull
  public final TextView triggerProtectTimeText;

  @NonNull
  public final TextView upperLimitText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twenty-seven positional parameters, eleven of them LinearLayouts and eleven TextViews. The
   * compiler cannot catch two same-typed arguments being swapped, so the call at the end of bind
   * must keep this exact order.
   */
  public ThermostatArgumentBinding2(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull LinearLayout antifreezeLayout,
      @NonNull LinearLayout correctionTempLayout, @NonNull LinearLayout dehumLayout,
      @NonNull LinearLayout protectTempLayout, @NonNull LinearLayout protectTimeLayout,
      @NonNull LinearLayout comfortableTempLayout, @NonNull LinearLayout energySaveTempLayout,
      @NonNull LinearLayout goOutTempLayout, @NonNull LinearLayout toleranceLayout,
      @NonNull LinearLayout triggerProtectTimeLayout, @NonNull LinearLayout upperLimitLayout,
      @NonNull SwitchCompat showFloorTempSwitch, @NonNull TextView antifreezeText,
      @NonNull TextView correctionTempText, @NonNull TextView dehumText,
      @NonNull TextView protectTempText, @NonNull TextView protectTimeText,
      @NonNull TextView comfortableTempText, @NonNull TextView energySaveTempText,
      @NonNull TextView goOutTempText, @NonNull TextView toleranceText,
      @NonNull TextView triggerProtectTimeText, @NonNull TextView upperLimitText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.antifreezeLayout = antifreezeLayout;
    this.correctionTempLayout = correctionTempLayout;
    this.dehumLayout = dehumLayout;
    this.protectTempLayout = protectTempLayout;
    this.protectTimeLayout = protectTimeLayout;
    this.comfortableTempLayout = comfortableTempLayout;
    this.energySaveTempLayout = energySaveTempLayout;
    this.goOutTempLayout = goOutTempLayout;
    this.toleranceLayout = toleranceLayout;
    this.triggerProtectTimeLayout = triggerProtectTimeLayout;
    this.upperLimitLayout = upperLimitLayout;
    this.showFloorTempSwitch = showFloorTempSwitch;
    this.antifreezeText = antifreezeText;
    this.correctionTempText = correctionTempText;
    this.dehumText = dehumText;
    this.protectTempText = protectTempText;
    this.protectTimeText = protectTimeText;
    this.comfortableTempText = comfortableTempText;
    this.energySaveTempText = energySaveTempText;
    this.goOutTempText = goOutTempText;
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
  public static ThermostatArgumentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatArgumentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here; a non-null parent only lends layout params, and the addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p601_argument, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException before
      // any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatArgumentBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break skips to the throw with id set to the failing ID; success returns from inside the
    // block, so the throw never runs then.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Rows are looked up before any label, so when a row and its label are both absent, the
      // row's ID is the one reported.
      id = R.id.layoutAntifreeze;
      LinearLayout antifreezeLayout = ViewBindings.findChildViewById(rootView, id);
      if (antifreezeLayout == null) {
        break missingId;
      }

      id = R.id.layoutCorrectionTemp;
      LinearLayout correctionTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctionTempLayout == null) {
        break missingId;
      }

      id = R.id.layoutDehum;
      LinearLayout dehumLayout = ViewBindings.findChildViewById(rootView, id);
      if (dehumLayout == null) {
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

      // The three snake_case rows start here, and their labels repeat the pattern from
      // R.id.text_temp_comfortable onward.
      id = R.id.layout_temp_comfortable;
      LinearLayout comfortableTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (comfortableTempLayout == null) {
        break missingId;
      }

      id = R.id.layout_temp_energy_save;
      LinearLayout energySaveTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (energySaveTempLayout == null) {
        break missingId;
      }

      id = R.id.layout_temp_go_out;
      LinearLayout goOutTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (goOutTempLayout == null) {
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

      id = R.id.switchShowFloorTemp;
      // A view of another class under switchShowFloorTemp fails this assignment with
      // ClassCastException rather than the missing-ID path.
      SwitchCompat showFloorTempSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFloorTempSwitch == null) {
        break missingId;
      }

      id = R.id.textAntifreeze;
      TextView antifreezeText = ViewBindings.findChildViewById(rootView, id);
      if (antifreezeText == null) {
        break missingId;
      }

      id = R.id.textCorrectionTemp;
      TextView correctionTempText = ViewBindings.findChildViewById(rootView, id);
      if (correctionTempText == null) {
        break missingId;
      }

      id = R.id.textDehum;
      TextView dehumText = ViewBindings.findChildViewById(rootView, id);
      if (dehumText == null) {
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

      id = R.id.text_temp_comfortable;
      TextView comfortableTempText = ViewBindings.findChildViewById(rootView, id);
      if (comfortableTempText == null) {
        break missingId;
      }

      id = R.id.text_temp_energy_save;
      TextView energySaveTempText = ViewBindings.findChildViewById(rootView, id);
      if (energySaveTempText == null) {
        break missingId;
      }

      id = R.id.text_temp_go_out;
      TextView goOutTempText = ViewBindings.findChildViewById(rootView, id);
      if (goOutTempText == null) {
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

      // Checked last, so a layout lacking only the toolbar still runs all twenty-five earlier
      // lookups before failing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments mirror the constructor's parameter list one for one, and the root cast needs
      // a LinearLayout root.
      return new ThermostatArgumentBinding2((LinearLayout) rootView, cancelButton, okButton,
          antifreezeLayout, correctionTempLayout, dehumLayout, protectTempLayout, protectTimeLayout,
          comfortableTempLayout, energySaveTempLayout, goOutTempLayout, toleranceLayout,
          triggerProtectTimeLayout, upperLimitLayout, showFloorTempSwitch, antifreezeText,
          correctionTempText, dehumText, protectTempText, protectTimeText, comfortableTempText,
          energySaveTempText, goOutTempText, toleranceText, triggerProtectTimeText, upperLimitText,
          toolbar);
    }
    // Example: with both buttons present but layoutAntifreeze absent, the third lookup breaks, id
    // is R.id.layoutAntifreeze, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
