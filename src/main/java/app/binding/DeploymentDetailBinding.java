/*
 * Wraps the deployment detail layout so callers reach its toolbar, two buttons, two
 * ConstraintLayout rows and two text views through typed final fields. Both inflate overloads end
 * in bind, or a caller can pass an already inflated root to bind directly. bind looks up each
 * child by id in a fixed order and throws on the first one that is absent, so a returned instance
 * always holds all seven children and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeploymentDetailBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a root of another type
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final MaterialToolbar toolbar;

  public DeploymentDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutTime, @NonNull TextView textStatus,
      @NonNull TextView textTime, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutStatus = layoutStatus;
    this.layoutTime = layoutTime;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeploymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeploymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView keeps the parent's layout params but
    // makes bind receive the root itself rather than the parent; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_deployment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeploymentDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches beneath rootView and its result is cast to Button on
      // assignment, so a view with this id of another type throws ClassCastException here.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DeploymentDetailBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutStatus, layoutTime, textStatus, textTime, toolbar);
    }
    // Example: if only text_time is absent, id still holds R.id.text_time and getResourceName
    // yields its package:id/text_time name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
