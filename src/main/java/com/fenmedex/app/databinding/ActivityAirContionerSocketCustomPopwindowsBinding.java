/*
 * Binds the activity_air_contioner_socket_custom_popwindows layout: a LinearLayout root with four
 * MaterialButton children. inflate loads the layout and delegates to bind, which finds the four
 * buttons in order and passes them to the constructor. When a button is not found, bind stops and
 * throws a NullPointerException carrying that button's resource name.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityAirContionerSocketCustomPopwindowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each lookup in bind assigns to a MaterialButton local. A view of another type under one of
   * these ids therefore fails with ClassCastException at that assignment.
   */
  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textChangeName;

  @NonNull
  public final MaterialButton textCustomButton;

  @NonNull
  public final MaterialButton textStudy;

  public ActivityAirContionerSocketCustomPopwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textChangeName,
      @NonNull MaterialButton textCustomButton, @NonNull MaterialButton textStudy) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textChangeName = textChangeName;
    this.textCustomButton = textCustomButton;
    this.textStudy = textStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirContionerSocketCustomPopwindowsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirContionerSocketCustomPopwindowsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated LinearLayout; attachment happens through
    // addView only when requested.
    View root = inflater.inflate(R.layout.activity_air_contioner_socket_custom_popwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirContionerSocketCustomPopwindowsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textChangeName;
      MaterialButton textChangeName = ViewBindings.findChildViewById(rootView, id);
      if (textChangeName == null) {
        break missingId;
      }

      // If textCancel and textChangeName were found but this view is not, id is
      // R.id.text_custom_button when the block exits, and the message names it.
      id = R.id.text_custom_button;
      MaterialButton textCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (textCustomButton == null) {
        break missingId;
      }

      id = R.id.textStudy;
      MaterialButton textStudy = ViewBindings.findChildViewById(rootView, id);
      if (textStudy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityAirContionerSocketCustomPopwindowsBinding((LinearLayout) rootView,
          textCancel, textChangeName, textCustomButton, textStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
