/*
 * Binds view_menu_device_infrared_ac, a LinearLayout root holding eight required MaterialButtons.
 * inflate builds the tree from that layout and hands it to bind. bind resolves the eight ids one
 * at a time in a fixed order and builds the binding only after all of them are found. On the first
 * lookup that fails, bind throws naming that id, so the object never holds a partial set of views.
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

public final class ViewMenuDeviceInfraredAcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like every button field below, set once by the constructor and never reassigned.
   */
  @NonNull
  public final MaterialButton buttonLock;

  @NonNull
  public final MaterialButton textAdvanceSet;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDelayShutdown;

  @NonNull
  public final MaterialButton textHighOrder;

  @NonNull
  public final MaterialButton textRemoteLearning;

  @NonNull
  public final MaterialButton textShareDevice;

  @NonNull
  public final MaterialButton textTimer;

  /**
   * Takes the root plus eight buttons in the same order bind resolves them; it checks nothing
   * itself.
   */
  public ViewMenuDeviceInfraredAcBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLock, @NonNull MaterialButton textAdvanceSet,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textDelayShutdown,
      @NonNull MaterialButton textHighOrder, @NonNull MaterialButton textRemoteLearning,
      @NonNull MaterialButton textShareDevice, @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.buttonLock = buttonLock;
    this.textAdvanceSet = textAdvanceSet;
    this.textCancel = textCancel;
    this.textDelayShutdown = textDelayShutdown;
    this.textHighOrder = textHighOrder;
    this.textRemoteLearning = textRemoteLearning;
    this.textShareDevice = textShareDevice;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuDeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuDeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the inflated root, which bind casts,
    // instead of parent.
    View root = inflater.inflate(R.layout.view_menu_device_infrared_ac, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuDeviceInfraredAcBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing id is reported.
    int id;
    // A failed lookup breaks to the error path with id still set to the id being searched; falling
    // through to the return means all eight were found.
    missingId: {
      // Example: if button_lock, text_advance_set and textCancel are found but textDelayShutdown
      // is missing, id ends as R.id.textDelayShutdown, and that name is reported even if later ids
      // are also absent.
      id = R.id.button_lock;
      MaterialButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.text_advance_set;
      MaterialButton textAdvanceSet = ViewBindings.findChildViewById(rootView, id);
      if (textAdvanceSet == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, e.g. button_lock beside textCancel, so
      // each id here must be matched exactly to the layout's spelling.
      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textDelayShutdown;
      MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      id = R.id.text_high_order;
      MaterialButton textHighOrder = ViewBindings.findChildViewById(rootView, id);
      if (textHighOrder == null) {
        break missingId;
      }

      id = R.id.textRemoteLearning;
      MaterialButton textRemoteLearning = ViewBindings.findChildViewById(rootView, id);
      if (textRemoteLearning == null) {
        break missingId;
      }

      id = R.id.textShareDevice;
      MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (textShareDevice == null) {
        break missingId;
      }

      id = R.id.text_timer;
      MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ViewMenuDeviceInfraredAcBinding((LinearLayout) rootView, buttonLock,
          textAdvanceSet, textCancel, textDelayShutdown, textHighOrder, textRemoteLearning,
          textShareDevice, textTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry name; an id unknown to the
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
