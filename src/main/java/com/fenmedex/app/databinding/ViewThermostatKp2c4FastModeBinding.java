/*
 * Binds the fast-mode layout, whose LinearLayout root holds four buttons and a tips text view, and
 * exposes each view as a final field. Both inflate overloads only create the root and then hand it
 * to bind, so bind is the one place where children are resolved. bind looks up every id in a fixed
 * order and builds the binding only if all of them are found. Otherwise it reports the first
 * missing id by its resource name in a NullPointerException.
 */
package com.fenmedex.app.databinding;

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

import com.fenmedex.app.R;

public final class ViewThermostatKp2c4FastModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonChild;

  @NonNull
  public final Button buttonComfortable;

  @NonNull
  public final Button buttonSleep;

  @NonNull
  public final Button buttonStrong;

  @NonNull
  public final TextView textTips;

  public ViewThermostatKp2c4FastModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChild, @NonNull Button buttonComfortable, @NonNull Button buttonSleep,
      @NonNull Button buttonStrong, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.buttonChild = buttonChild;
    this.buttonComfortable = buttonComfortable;
    this.buttonSleep = buttonSleep;
    this.buttonStrong = buttonStrong;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThermostatKp2c4FastModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThermostatKp2c4FastModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params. Attaching is done
    // by hand below and only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_thermostat_kp2c4_fast_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThermostatKp2c4FastModeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.button_child;
      Button buttonChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonChild == null) {
        break missingId;
      }

      id = R.id.button_comfortable;
      Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
      if (buttonComfortable == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      id = R.id.button_strong;
      Button buttonStrong = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrong == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast means bind must receive the layout's own root view, which has to be a
      // LinearLayout.
      return new ViewThermostatKp2c4FastModeBinding((LinearLayout) rootView, buttonChild,
          buttonComfortable, buttonSleep, buttonStrong, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
