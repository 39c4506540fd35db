/*
 * Binds the view_dialog_thermostat_kp1c8_set_fan layout: a LinearLayout root holding an auto
 * MaterialButton, an AppCompatSeekBar, a progress TextView and three plain Views. The XML IDs and
 * the Java names differ for the three plain Views: view1, view2 and view3 become segmentOne,
 * segmentTwo and segmentThree. inflate delegates to bind, which resolves all six children in order
 * and throws with the first missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogThermostatKp1c8SetFanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAuto;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView textProgress;

  /**
   * Bound to the view with the ID view1; segmentTwo and segmentThree map to view2 and view3 the
   * same way.
   */
  @NonNull
  public final View segmentOne;

  @NonNull
  public final View segmentTwo;

  @NonNull
  public final View segmentThree;

  /**
   * The parameters viewTwo and viewThree are stored in segmentTwo and segmentThree, so arguments
   * must be passed in the order one, two, three for the segments to line up.
   */
  public ViewDialogThermostatKp1c8SetFanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAuto, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView textProgress, @NonNull View segmentOne, @NonNull View viewTwo,
      @NonNull View viewThree) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.seekBar = seekBar;
    this.textProgress = textProgress;
    this.segmentOne = segmentOne;
    this.segmentTwo = viewTwo;
    this.segmentThree = viewThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_dialog_thermostat_kp1c8_set_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.button_auto;
      MaterialButton buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      // The ID is seekbar in lower case while the field is seekBar; a layout that has no view with
      // the ID seekbar fails here.
      id = R.id.seekbar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The segments are looked up as view1, view2, view3, and the first one missing is the one
      // named.
      id = R.id.view1;
      View segmentOne = ViewBindings.findChildViewById(rootView, id);
      if (segmentOne == null) {
        break missingId;
      }

      id = R.id.view2;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.view3;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the locals viewTwo
      // and viewThree fill the segmentTwo and segmentThree fields.
      return new ViewDialogThermostatKp1c8SetFanBinding((LinearLayout) rootView, buttonAuto, seekBar,
          textProgress, segmentOne, viewTwo, viewThree);
    }
    // id still holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
