/*
 * Inflates a form-like layout rooted in a LinearLayout and binds nineteen of its descendants: two
 * Buttons, eight nested LinearLayouts, eight TextViews and a MaterialToolbar. Each inflate
 * overload passes the inflated root to bind, which resolves the IDs one after another in
 * field-declaration order. The constructor runs only when no lookup came back null. Every field is
 * final and @NonNull, so code using an instance can read any of them without null checks.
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

public final class Kp1c2120ParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * The eight LinearLayout fields and eight TextView fields are looked up independently, with no
   * check that their IDs appear in matching pairs in the layout.
   */
  @NonNull
  public final LinearLayout layoutChildTemp;

  @NonNull
  public final LinearLayout layoutComfortableTemp;

  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final LinearLayout layoutLeaveTemp;

  @NonNull
  public final LinearLayout layoutSleepTemp;

  @NonNull
  public final LinearLayout layoutTempAlw;

  @NonNull
  public final LinearLayout layoutTempMax;

  @NonNull
  public final LinearLayout layoutTempMin;

  @NonNull
  public final TextView textChildTemp;

  @NonNull
  public final TextView textComfortableTemp;

  @NonNull
  public final TextView textLeaveTemp;

  @NonNull
  public final TextView textSleepTemp;

  @NonNull
  public final TextView textTempAlw;

  /**
   * Note the word order of this ID, text_temp_correction, against its layout counterpart
   * layout_correction_temp. Each must be spelled exactly as in the layout.
   */
  @NonNull
  public final TextView textTempCorrection;

  @NonNull
  public final TextView textTempMax;

  @NonNull
  public final TextView textTempMin;

  @NonNull
  public final MaterialToolbar toolbar;

  public Kp1c2120ParamBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull LinearLayout layoutChildTemp,
      @NonNull LinearLayout layoutComfortableTemp, @NonNull LinearLayout layoutCorrectionTemp,
      @NonNull LinearLayout layoutLeaveTemp, @NonNull LinearLayout layoutSleepTemp,
      @NonNull LinearLayout layoutTempAlw, @NonNull LinearLayout layoutTempMax,
      @NonNull LinearLayout layoutTempMin, @NonNull TextView textChildTemp,
      @NonNull TextView textComfortableTemp, @NonNull TextView textLeaveTemp,
      @NonNull TextView textSleepTemp, @NonNull TextView textTempAlw,
      @NonNull TextView textTempCorrection, @NonNull TextView textTempMax,
      @NonNull TextView textTempMin, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.layoutChildTemp = layoutChildTemp;
    this.layoutComfortableTemp = layoutComfortableTemp;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.layoutLeaveTemp = layoutLeaveTemp;
    this.layoutSleepTemp = layoutSleepTemp;
    this.layoutTempAlw = layoutTempAlw;
    this.layoutTempMax = layoutTempMax;
    this.layoutTempMin = layoutTempMin;
    this.textChildTemp = textChildTemp;
    this.textComfortableTemp = textComfortableTemp;
    this.textLeaveTemp = textLeaveTemp;
    this.textSleepTemp = textSleepTemp;
    this.textTempAlw = textTempAlw;
    this.textTempCorrection = textTempCorrection;
    this.textTempMax = textTempMax;
    this.textTempMin = textTempMin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c2120ParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // its layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c2120ParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this returns the layout root itself. Attaching
    // happens on the next lines so that bind still gets that root.
    View root = inflater.inflate(R.layout.activity_kp1c2120_param, parent, false);
    // Requires a non-null parent when attachToParent is true. Otherwise addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c2120ParamBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first missing view. For example, if both layout_temp_min and
    // text_child_temp are absent, layout_temp_min is checked earlier and is the one reported.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches below rootView only, so an ID placed on the root element itself
      // would be reported as missing.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.layout_child_temp;
      LinearLayout layoutChildTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildTemp == null) {
        break missingId;
      }

      id = R.id.layout_comfortable_temp;
      LinearLayout layoutComfortableTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutComfortableTemp == null) {
        break missingId;
      }

      id = R.id.layout_correction_temp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.layout_leave_temp;
      LinearLayout layoutLeaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaveTemp == null) {
        break missingId;
      }

      id = R.id.layout_sleep_temp;
      LinearLayout layoutSleepTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepTemp == null) {
        break missingId;
      }

      id = R.id.layout_temp_alw;
      LinearLayout layoutTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempAlw == null) {
        break missingId;
      }

      id = R.id.layout_temp_max;
      LinearLayout layoutTempMax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMax == null) {
        break missingId;
      }

      id = R.id.layout_temp_min;
      LinearLayout layoutTempMin = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMin == null) {
        break missingId;
      }

      id = R.id.text_child_temp;
      TextView textChildTemp = ViewBindings.findChildViewById(rootView, id);
      if (textChildTemp == null) {
        break missingId;
      }

      id = R.id.text_comfortable_temp;
      TextView textComfortableTemp = ViewBindings.findChildViewById(rootView, id);
      if (textComfortableTemp == null) {
        break missingId;
      }

      id = R.id.text_leave_temp;
      TextView textLeaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (textLeaveTemp == null) {
        break missingId;
      }

      id = R.id.text_sleep_temp;
      TextView textSleepTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSleepTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_alw;
      TextView textTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (textTempAlw == null) {
        break missingId;
      }

      id = R.id.text_temp_correction;
      TextView textTempCorrection = ViewBindings.findChildViewById(rootView, id);
      if (textTempCorrection == null) {
        break missingId;
      }

      id = R.id.text_temp_max;
      TextView textTempMax = ViewBindings.findChildViewById(rootView, id);
      if (textTempMax == null) {
        break missingId;
      }

      id = R.id.text_temp_min;
      TextView textTempMin = ViewBindings.findChildViewById(rootView, id);
      if (textTempMin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException when
      // the bound root is not a LinearLayout.
      return new Kp1c2120ParamBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          layoutChildTemp, layoutComfortableTemp, layoutCorrectionTemp, layoutLeaveTemp,
          layoutSleepTemp, layoutTempAlw, layoutTempMax, layoutTempMin, textChildTemp,
          textComfortableTemp, textLeaveTemp, textSleepTemp, textTempAlw, textTempCorrection,
          textTempMax, textTempMin, toolbar);
    }
    // id still holds the failing lookup's ID here. getResourceName turns it into a
    // package:id/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
