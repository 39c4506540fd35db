/*
 * Wraps a mode configuration layout: a LinearLayout root with a toolbar, cancel and save buttons,
 * and three LinearLayout/TextView pairs whose ids end in half_open, light and sleep. inflate
 * produces the view tree and hands the root to bind. bind checks all nine children in order and
 * returns the binding only when each one is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class SmartMotorModeConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutHalfOpen;

  @NonNull
  public final LinearLayout layoutLight;

  @NonNull
  public final LinearLayout layoutSleep;

  @NonNull
  public final TextView textHalfOpen;

  @NonNull
  public final TextView textLight;

  @NonNull
  public final TextView textSleep;

  @NonNull
  public final MaterialToolbar toolbar;

  public SmartMotorModeConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull LinearLayout layoutHalfOpen, @NonNull LinearLayout layoutLight,
      @NonNull LinearLayout layoutSleep, @NonNull TextView textHalfOpen,
      @NonNull TextView textLight, @NonNull TextView textSleep, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutHalfOpen = layoutHalfOpen;
    this.layoutLight = layoutLight;
    this.layoutSleep = layoutSleep;
    this.textHalfOpen = textHalfOpen;
    this.textLight = textLight;
    this.textSleep = textSleep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartMotorModeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartMotorModeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_smart_motor_kp09c0200_mode_config, parent, false);
    if (attachToParent) {
      // This is the manual attach for attachToParent true. With a null parent it throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartMotorModeConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three layouts are checked first, then the three texts, then the toolbar. If layout_light
    // is absent, the error names it even when text_light or the toolbar is also absent, because id
    // is overwritten only by lookups that are reached.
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

      id = R.id.layout_half_open;
      LinearLayout layoutHalfOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutHalfOpen == null) {
        break missingId;
      }

      id = R.id.layout_light;
      LinearLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layout_sleep;
      LinearLayout layoutSleep = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleep == null) {
        break missingId;
      }

      id = R.id.text_half_open;
      TextView textHalfOpen = ViewBindings.findChildViewById(rootView, id);
      if (textHalfOpen == null) {
        break missingId;
      }

      id = R.id.text_light;
      TextView textLight = ViewBindings.findChildViewById(rootView, id);
      if (textLight == null) {
        break missingId;
      }

      id = R.id.text_sleep;
      TextView textSleep = ViewBindings.findChildViewById(rootView, id);
      if (textSleep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top view is not a LinearLayout, even though all nine
      // children were found.
      return new SmartMotorModeConfigBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutHalfOpen, layoutLight, layoutSleep, textHalfOpen, textLight, textSleep, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
