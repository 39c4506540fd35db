/*
 * Binds the activity_air_conditioner_custom_dialog_view_remote_learning layout to eight typed
 * children under a RelativeLayout root. The children are two completion buttons, a GifImageView
 * from the pl.droidsonroids.gif package, a close image, three LinearLayout sections named for
 * fault, learning and success, and a tip text. inflate loads the layout and calls bind, which
 * looks the children up in a fixed order and builds the binding only when all are present. The
 * first missing child ends the lookups, and its resource name is placed in a NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAirConditionerCustomDialogViewRemoteLearningBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final Button buttonFaultComplete;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView imageClose;

  /**
   * The three sections are separate fields, and this class sets no visibility on them. Showing one
   * section or hiding the others is left to the code holding the binding.
   */
  @NonNull
  public final LinearLayout linearFault;

  @NonNull
  public final LinearLayout linearLearning;

  @NonNull
  public final LinearLayout linearSuccess;

  @NonNull
  public final TextView textLearningTip;

  public ActivityAirConditionerCustomDialogViewRemoteLearningBinding(
      @NonNull RelativeLayout rootView, @NonNull Button buttonComplete,
      @NonNull Button buttonFaultComplete, @NonNull GifImageView gifImageView,
      @NonNull ImageView imageClose, @NonNull LinearLayout linearFault,
      @NonNull LinearLayout linearLearning, @NonNull LinearLayout linearSuccess,
      @NonNull TextView textLearningTip) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.buttonFaultComplete = buttonFaultComplete;
    this.gifImageView = gifImageView;
    this.imageClose = imageClose;
    this.linearFault = linearFault;
    this.linearLearning = linearLearning;
    this.linearSuccess = linearSuccess;
    this.textLearningTip = textLearningTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirConditionerCustomDialogViewRemoteLearningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means no LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirConditionerCustomDialogViewRemoteLearningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that root is the layout's RelativeLayout rather than the
    // parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_air_conditioner_custom_dialog_view_remote_learning, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirConditionerCustomDialogViewRemoteLearningBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_complete;
      // Order matters only for which id is reported. For example, with both button_complete and
      // imageClose missing, the message names button_complete because the search stops there.
      Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_fault_complete;
      Button buttonFaultComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaultComplete == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.linearFault;
      LinearLayout linearFault = ViewBindings.findChildViewById(rootView, id);
      if (linearFault == null) {
        break missingId;
      }

      id = R.id.linearLearning;
      LinearLayout linearLearning = ViewBindings.findChildViewById(rootView, id);
      if (linearLearning == null) {
        break missingId;
      }

      id = R.id.linearSuccess;
      LinearLayout linearSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearSuccess == null) {
        break missingId;
      }

      id = R.id.textLearningTip;
      TextView textLearningTip = ViewBindings.findChildViewById(rootView, id);
      if (textLearningTip == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new ActivityAirConditionerCustomDialogViewRemoteLearningBinding((RelativeLayout) rootView,
          buttonComplete, buttonFaultComplete, gifImageView, imageClose, linearFault, linearLearning,
          linearSuccess, textLearningTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
